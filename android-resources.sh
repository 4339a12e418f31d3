#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that Maven resolved (target/aars.txt, and the
# test ones in target/test-aars.txt) onto the class paths, then links the manifest and all
# resources with aapt into R classes and the resources apk that Robolectric loads.
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=com.futuremind.recyclerviewfastscroll
unpack() {
  for aar in $(tr ':' ' ' < "$1"); do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    # some AARs (support-v4) hold only META-INF in classes.jar
    unzip -qo "$d/classes.jar" -d "$2" || true
    for jar in "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi; done
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    fi
  done
}
unpack $t/aars.txt $t/classes
unpack $t/test-aars.txt $t/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S stubs/res "${res[@]}" \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.apk --extra-packages "$packages"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.apk" \
  "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties

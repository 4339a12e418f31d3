/*
 * Plain data holder for one element of GFontsResponse.items, with public fields and no behaviour.
 */
package com.talmevex.fontsforofficesuite.http.model;

import java.util.List;
import java.util.Map;

public class GFont {
	public String kind;
	public String family;
	public List<String> subsets;
	public List<String> variants;
	public String category;
	public String version;
	public String lastModified;
	public Map<String, String> files;
}

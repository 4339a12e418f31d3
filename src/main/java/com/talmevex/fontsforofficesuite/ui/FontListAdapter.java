/*
 * Fills a RecyclerView from a FontProvider and draws each row's name in its own font. The
 * constructor registers for updates and starts loading, and each delivery replaces the whole row
 * list. Binding starts an asynchronous typeface load per row. The holder remembers which entry it
 * shows, and the load callback applies the typeface only while that is still the entry. Recycling
 * cancels the load and clears the entry, so a late load never lands on a reused row. Section
 * titles feed the fast scroller's bubble.
 */
package com.talmevex.fontsforofficesuite.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.fonts.Cancelable;
import com.talmevex.fontsforofficesuite.fonts.FontEntry;
import com.talmevex.fontsforofficesuite.fonts.FontLoadCallback;
import com.talmevex.fontsforofficesuite.fonts.FontProvider;
import com.talmevex.fontsforofficesuite.fonts.FontsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of font names, each drawn in its own font. A tap opens DetailActivity for the font.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder>
		implements FontsListener, SectionTitleProvider {
	/**
	 * Owned by the adapter and only refilled in onFontsReady, so row positions stay stable between
	 * deliveries.
	 */
	private final List<FontEntry> fonts = new ArrayList<>();

	public FontListAdapter(RecyclerView recyclerView, FontProvider provider) {
		provider.registerListener(this);
		// Registering first means the adapter is already listening when loadFonts delivers its
		// list.
		provider.loadFonts();
	}

	@Override
	public void onFontsReady(List<FontEntry> fonts) {
		// Copied, since providers refill their list on the next scan.
		this.fonts.clear();
		this.fonts.addAll(fonts);
		// The whole list may change, so every row is rebound.
		notifyDataSetChanged();
	}

	@Override
	public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FontViewHolder((TextView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_font, parent, false));
	}

	@Override
	public void onBindViewHolder(final FontViewHolder holder, int position) {
		final FontEntry entry = fonts.get(position);
		holder.entry = entry;
		holder.name.setText(entry.name);
		// A recycled view may still carry the previous row's font, so it falls back to the default
		// until this entry's file arrives.
		holder.name.setTypeface(Typeface.DEFAULT);
		// The returned Cancelable is kept so that onViewRecycled can stop the load.
		holder.loading = entry.source.load(new FontLoadCallback() {
			@Override
			public boolean isActive() {
				// This is an identity check. Once the holder is rebound or recycled, entry points
				// elsewhere or is null, so the load is stale.
				return holder.entry == entry;
			}

			@Override
			public void onFontLoaded(File file) {
				if (isActive()) {
					holder.name.setTypeface(Typeface.createFromFile(file));
				}
			}
		});
	}

	@Override
	public void onViewRecycled(FontViewHolder holder) {
		if (holder.loading != null) {
			holder.loading.cancel();
		}
		// Clearing the entry makes any callback still in flight see itself as inactive.
		holder.entry = null;
	}

	@Override
	public int getItemCount() {
		return fonts.size();
	}

	@Override
	public String getSectionTitle(int position) {
		// Takes the first character of the name, so "DejaVu Sans" gives "D" for the fast
		// scroller's bubble.
		return fonts.get(position).name.substring(0, 1);
	}

	/**
	 * Holds the row's TextView, the entry it is currently bound to and that entry's pending load.
	 */
	static class FontViewHolder extends RecyclerView.ViewHolder {
		final TextView name;
		FontEntry entry;
		Cancelable loading;

		FontViewHolder(TextView name) {
			super(name);
			this.name = name;
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(view.getContext(), DetailActivity.class);
					// The listener reads entry at click time, so a tap sends the source of the row
					// as it is bound now. The extra key matches the one DetailActivityTest uses.
					intent.putExtra("KEY_FONT_PROVIDER", entry.source);
					view.getContext().startActivity(intent);
				}
			});
		}
	}
}

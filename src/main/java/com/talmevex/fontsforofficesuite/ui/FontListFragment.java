package com.talmevex.fontsforofficesuite.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.talmevex.fontsforofficesuite.R;
import com.talmevex.fontsforofficesuite.fonts.FontEntry;
import com.talmevex.fontsforofficesuite.fonts.FontProvider;
import com.talmevex.fontsforofficesuite.fonts.FontsListener;
import com.talmevex.fontsforofficesuite.fonts.GoogleFontsProvider;
import com.talmevex.fontsforofficesuite.fonts.LocalFontsProvider;

import java.util.List;

/**
 * Fragment showing a list of fonts, backed by FontListAdapter
 */
public class FontListFragment extends Fragment implements FontsListener{
	@BindView(R.id.empty_view) View emptyView;
	@BindView(R.id.recyclerview) RecyclerView recyclerView;
	@BindView(R.id.fastscroll) FastScroller fastScrollView;

	private FontProvider fontProvider;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_font_list, container, false);

		ButterKnife.bind(this, rootView);

		setupList(recyclerView);
		fastScrollView.setRecyclerView(recyclerView);

		return rootView;
	}

	/**
	 * Initialize recyclerview with FontListAdapter and bind it
	 * @param recyclerView the view to initialize
	 */
	private void setupList(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

		// Arguments must be set, as newInstance does. 0 selects local fonts and 1 the Google Fonts
		// list. Any other value leaves fontProvider null, so no listener or adapter is attached.
		switch (getArguments().getInt("DATA_TYPE")) {
			case 0:
				fontProvider = new LocalFontsProvider(getActivity());
				break;
			case 1:
				fontProvider = new GoogleFontsProvider(getActivity());
				break;
		}

		if (fontProvider != null) {
			fontProvider.registerListener(this);
			recyclerView.setAdapter(new FontListAdapter(recyclerView, fontProvider));
		}
	}

	/**
	 * Use this factory so DATA_TYPE is present; without arguments, getArguments() is null in
	 * setupList and the switch throws.
	 */
	public static FontListFragment newInstance(int dataType) {
		FontListFragment fragment = new FontListFragment();
		Bundle args = new Bundle();
		args.putInt("DATA_TYPE", dataType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onFontsReady(List<FontEntry> fontEntries) {
		recyclerView.setVisibility(View.VISIBLE);
		fastScrollView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
}

package com.futuremind.recyclerviewfastscroll;

/**
 * Part of the fast scroller replacement: an adapter that implements it names the section of a
 * row, shown in the bubble while the handle is dragged.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}

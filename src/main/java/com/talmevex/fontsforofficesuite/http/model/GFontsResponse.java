/*
 * Top-level result of GFontsService.getFonts; the fonts arrive in items.
 */
package com.talmevex.fontsforofficesuite.http.model;

import java.util.List;

public class GFontsResponse {
	public String kind;
	public List<GFont> items;
}

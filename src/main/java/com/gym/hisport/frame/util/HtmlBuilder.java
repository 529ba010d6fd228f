/*
 * Accumulates colored HTML font fragments in a string and converts the result to a Spanned.
 * highlightKeyword splits the text around a keyword and gives the keyword pieces their own color.
 */
package com.gym.hisport.frame.util;

import android.text.Html;
import android.text.Spanned;

import java.util.List;

public class HtmlBuilder {
	
	String html = "";
	
	public static Spanned highlightKeyword(String src, String defaultColor, String kw, String kwColor) {
		HtmlBuilder builder = new HtmlBuilder();
		List<String> pieces = StringUtil.splitKeepDelimiter(src, kw);
		for (String s : pieces) {
			// The comparison ignores case, but the split is case-sensitive, so only exact-case
			// occurrences become separate pieces that get kwColor.
			if (s.equalsIgnoreCase(kw)) {				
				builder.appendFormatted(s, kwColor);
			} else {
				builder.appendFormatted(s, defaultColor);
			}
		}

		return builder.toSpanned();
	}
	
	public HtmlBuilder() {
		
	}
	
	public Spanned toSpanned() {
		return Html.fromHtml(this.html);
	}
	
	public HtmlBuilder appendFormatted(String s, String color) {
		this.html += StringUtil.wrapWithColor(s, color);
		return this;
	}
}

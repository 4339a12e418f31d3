package com.b.a;

import org.apache.fontbox.ttf.NameRecord;
import org.apache.fontbox.ttf.NamingTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;

import java.io.File;
import java.io.IOException;

/**
 * Replacement for the app's font file reader: reads the full font name from a TrueType or
 * OpenType name table with Apache FontBox. A file that isn't such a font throws IOException.
 */
public class c_2 {
    private final String fullName;

    private c_2(String fullName) {
        this.fullName = fullName;
    }

    public static c_2 a(File file) throws IOException {
        TrueTypeFont font;
        try {
            font = new TTFParser().parse(file);
        } catch (RuntimeException e) {
            throw new IOException("Not a font: " + file, e);
        }
        try {
            NamingTable naming = font.getNaming();
            if (naming != null) {
                for (NameRecord record : naming.getNameRecords()) {
                    if (record.getNameId() == NameRecord.NAME_FULL_FONT_NAME && record.getString() != null) {
                        return new c_2(record.getString());
                    }
                }
            }
            throw new IOException("No full font name in " + file);
        } finally {
            font.close();
        }
    }

    public String a() {
        return fullName;
    }
}

package app.bible;

/// Translation registry and shared helpers.
///
/// Translations are stored as a 2D grouped structure:
///   index [0] = language group  (0 = Chichewa, 1 = English, 2 = Tumbuka)
///   index [1] = version within that group
///
/// A flat sequential ID is computed by [flatIndex] and resolved back to
/// (group, version) by [splitIndex].

public abstract class BibleIndex {

    /**
     * The four tables share one shape: entry [g][v] in each refers to the same translation. A new
     * translation must be added at the same position in all of them.
     */
    public static final String[][] translationNames = {
            {                                             /* Chichewa (0) */
                    "Chichewa Buku Lopatulika",
                    "Mawu a Mulungu mu Chichewa Chalero"
            },
            {                                             /* English (1) */
                    "Good News Translation",
                    "New King James Version",
                    "New International Version"
            },
            {                                             /* Tumbuka (2) */
                    "New Tumbuka Bible"
            }
    };

    public static final String[][] translationShortNames = {
            { "Buku Lopatulika", "Chichewa Chalero" },
            { "Good News", "New King James", "New International" },
            { "Tumbuka Bible" }
    };

    public static final String[][] storiesTables = {
            { "CHICHEWA_BIBLE_STORIES_BL", "CHICHEWA_BIBLE_STORIES_CCL" },
            { "ENGLISH_BIBLE_STORIES_GNT", "ENGLISH_BIBLE_STORIES_KJV", "ENGLISH_BIBLE_STORIES_NIV" },
            { "TUMBUKA_BIBLE_STORIES" }
    };

    public static final String[][] textTables = {
            { "CHICHEWA_BIBLE_TEXT_BL", "CHICHEWA_BIBLE_TEXT_CCL" },
            { "ENGLISH_BIBLE_TEXT_GNT", "ENGLISH_BIBLE_TEXT_KJV", "ENGLISH_BIBLE_TEXT_NIV" },
            { "TUMBUKA_BIBLE_TEXT" }
    };

    /// Decodes a flat sequential index → [group, version].
    public static int[] splitIndex(int flat) {
        // Flat IDs count versions group by group. With groups of 2, 3 and 1, flat 3 is [1, 1] and
        // flat 5 is [2, 0]. An out-of-range ID yields [0, 0].
        int g = 0, v = 0, cur = 0;
        for (int gi = 0; gi < 3; gi++)
            for (int vi = 0; vi < translationNames[gi].length; vi++)
                if (cur++ == flat) { g = gi; v = vi; }
        return new int[]{g, v};
    }

    /// Encodes [group, version] → flat sequential index.
    public static int flatIndex(int group, int version) {
        // Inverse of splitIndex: flatIndex(1, 2) is 4. A pair that does not exist returns 0, the
        // same as [0, 0].
        int cur = 0, result = 0;
        // Both encoders walk only the first three groups, so a fourth row in translationNames
        // would get no IDs.
        for (int gi = 0; gi < 3; gi++)
            for (int vi = 0; vi < translationNames[gi].length; vi++, cur++)
                if (group == gi && version == vi) result = cur;
        return result;
    }

    public static int bookOf(int version)    { return splitIndex(version)[0]; }
    /**
     * An out-of-range group or version throws ArrayIndexOutOfBoundsException.
     */
    public static String tableName(int group, int version) { return textTables[group][version]; }
    public static int chapterOf(int version)      { return splitIndex(version)[1]; }

    /// Removes '>' characters and returns the line holding `header` (matched
    /// case-insensitively), from the start of that line to the first line break
    /// after the header. The delimiters are:
    ///   A. SOS = start of the line that contains `header`.
    ///   B. EOS = first line break after `header`, or the end of the text.
    public static String extractSection(String input, String header) {
        // '>' is stripped before searching, so every index refers to the stripped text and the
        // returned line never contains '>'.
        String text = input.replace(">", "");
        String upperText   = text.toUpperCase();
        String upperHeader = header.toUpperCase();

        // Positions found in the uppercased copy are used to slice the original. This holds only
        // while uppercasing keeps the length unchanged.
        int headerIdx = upperText.indexOf(upperHeader);
        int headerEnd = headerIdx + upperHeader.length();

        /// A -- SOS: before HDR_END, find the LAST \n.
        /// +1 puts us on the first character of the header line.
        /// If no \n is found (header on line 0), SOS is 0.
        int sos = upperText.substring(0, headerEnd).contains("\n")
                ? upperText.substring(0, headerEnd).lastIndexOf("\n") + 1
                : 0;

        /// B -- EOS: the first \n after HDR_END ends the header line and is excluded.
        /// If no \n exists after the header, EOS is the end of the text.
        String afterHeader = upperText.substring(headerEnd);
        int    eos         = afterHeader.contains("\n")
                ? headerEnd + afterHeader.indexOf("\n")
                : upperText.length();

        // Example: input "Title\nBook: Genesis\nEnd" with header "book" gives sos 6 and eos 19,
        // returning "Book: Genesis".
        return text.substring(sos, eos);
    }
}

/*
 * Parses a written reference such as "Acts 2:1", "Acts 2:1-4" or "Acts 2:40-3:2". It loads the
 * matching Verse rows into verses and the rendered text into text. The book name is resolved in
 * the database picked by BibleIndex.bookOf(version), and a VerseFormatter for the start chapter
 * builds the display text. dialog, host, closeButton and versionView are left for the caller to
 * assign. DialogClickListener2 later reads book, chapter and version from here.
 */
package app.bible;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class ReferencePopup {
    public final SpannableStringBuilder text;
    public final VerseFormatter passageState;
    public ArrayList verses = new ArrayList<>();
    public final Context context;
    public TextView versionView;
    public ImageButton closeButton;
    public Dialog dialog;
    public final int book;
    public final int chapter;
    public final int version;
    public final String reference;
    public FavoriteChangeListener host;

    public ReferencePopup(int version, Context context, String reference) {

        this.version = version;

        this.reference = reference;

        this.context = context;

        // The first colon splits the reference: what follows is the verse part, and what precedes
        // is book name and chapter.
        int index = this.reference.indexOf(":");

        String raw = this.reference.substring(index + 1);

        String refs = this.reference.substring(0, this.reference.indexOf(":"));

        BibleDatabase dbHelper = new BibleDatabase(this.context, BibleIndex.bookOf(version));

        int translation = BibleIndex.chapterOf(version);

        // The chapter is the last space-separated token, so book names with spaces survive: "1
        // Kings 2:3" gives chapter 2 and book name "1 Kings". A non-numeric token throws
        // NumberFormatException.
        this.chapter = Integer.parseInt(refs.substring(refs.lastIndexOf(" ") + 1));

        String chapterPart = refs.substring(0, refs.lastIndexOf(" "));

        this.book = dbHelper.getBookIndex(chapterPart);

        int start;

        // A dash marks a range; without one, raw must be a single verse number.
        if (raw.contains("-")) {

            String startPart = raw.substring(0, raw.indexOf("-"));

            String endPart = raw.substring(raw.indexOf("-") + 1);

            this.passageState = new VerseFormatter(this.context, version, this.book, this.chapter);


            // A colon after the dash means the range runs into a later chapter. "40-3:2" reads
            // verse 40 to the end of the start chapter, then verses 1 and 2 of chapter 3.
            if (endPart.contains(":")) {
                int chapterEnd = Integer.parseInt(endPart.substring(0, endPart.lastIndexOf(":")));
                int verseEnd = Integer.parseInt(endPart.substring(endPart.lastIndexOf(":") + 1));

                start = Integer.parseInt(startPart);
                // endLimit is the verse count of the start chapter, looked up by chapter number
                // and book name.
                int endLimit = dbHelper.getVerseCount(translation, this.chapter, chapterPart);

                ArrayList fullList = new ArrayList();

                while (start <= endLimit) {
                    Verse verse = dbHelper.getVerse(translation, dbHelper.getBookIndex(chapterPart), this.chapter, start);

                    fullList.add(verse);
                    start += 1;
                }

                // The second chapter's part always starts at verse 1.
                for (start = 1; start <= verseEnd; ++start) {

                    Verse verse = dbHelper.getVerse(translation, dbHelper.getBookIndex(chapterPart), chapterEnd, start);

                    fullList.add(verse);
                }

                this.verses = fullList;

                // text covers the first chapter's part, then, as verses holds, the second
                // chapter's verses.
                VerseFormatter vs = passageState;
                text = vs.buildRange(context, version, book, chapter, Integer.parseInt(startPart),
                        new BibleDatabase(context, BibleIndex.bookOf(version)).getVerseCount(translation, chapter, chapterPart));
                text.append(vs.buildRange(context, version, book, chapterEnd, 1, verseEnd));

            } else {
                start = Integer.parseInt(startPart);

                int end = Integer.parseInt(endPart);

                ArrayList subList = new ArrayList();

                // Inclusive: "1-4" yields verses 1, 2, 3 and 4, while an end below the start
                // yields an empty list.
                while (start <= end) {
                    Verse verse = dbHelper.getVerse(translation, dbHelper.getBookIndex(chapterPart), this.chapter, start);
                    subList.add(verse);
                    start += 1;
                }

                this.verses = subList;

                SpannableStringBuilder builder = this.passageState.buildRange(this.context, version, this.book, this.chapter,
                        Integer.parseInt(startPart),
                        Integer.parseInt(endPart));

                this.text = builder;
            }


        } else {
            // Single verse: the list holds one entry, and text covers just that verse, with start
            // and end both taken from raw.
            Verse single = dbHelper.getVerse(translation, this.book, this.chapter, Integer.parseInt(raw));

            verses.add(single);

            passageState = new VerseFormatter(context, version, book, chapter);

            int startVerse = Integer.parseInt(raw);
            int endVerse = Integer.parseInt(raw);

            text = passageState.buildRange(context, version, book, chapter, startVerse, endVerse);
        }
    }
}

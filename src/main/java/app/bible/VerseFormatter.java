/*
 * Turns a chapter's verses into one styled Android text. buildRange reads a verse range for a flat
 * translation index and merges runs of text-less verses into one numbered entry, formatVerse
 * styles a single number-and-text pair, and rebuildText walks verses, inserting matching headings
 * and shading selected verses, and stores the result in text. Position i of favorites belongs to
 * position i of verses.
 */
package app.bible;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;

import java.util.ArrayList;

public final class VerseFormatter {
    /**
     * Replaced on every pass of buildRange with a database opened for the requested translation's
     * language group.
     */
    public BibleDatabase dbHelper;
    public ArrayList headings;
    /**
     * VerseBlock entries whose key is a verse number or a merged range such as "4-6".
     */
    public final ArrayList verses;
    public final Context context;
    public final int translation;
    public final int book;
    public final int chapter;
    public String bookName;
    public SpannableStringBuilder text;
    /**
     * Booleans read at the same positions as verses, by formatVerse's index and by hasSelection.
     */
    public final ArrayList favorites;

    public VerseFormatter(Context context, int translation, int book, int chapter) {
        text = new SpannableStringBuilder("");
        verses = new ArrayList();
        favorites = new ArrayList();
        this.headings = new ArrayList();
        this.context = context;
        this.translation = translation;
        this.book = book;
        this.chapter = chapter;
    }

    /**
     * Appends one non-clickable entry per verse with text from rangeStart to rangeEnd inclusive;
     * bookOf and chapterOf split the flat version into the group that opens the database and the
     * version passed to getVerse.
     */
    public final SpannableStringBuilder buildRange(Context context, int version, int book, int chapter, int rangeStart, int rangeEnd) {
        SpannableStringBuilder sp = new SpannableStringBuilder("");
        // Counts appended entries, not verse numbers, so after a merged range it lags behind
        // rangeStart; formatVerse uses it as the favorites position.
        int index = 0;
        int tempIndex = 0;

        while (rangeStart <= rangeEnd) {
            dbHelper = new BibleDatabase(context, BibleIndex.bookOf(version));
            bookName = dbHelper.getBookName(book);
            ArrayList crossReferences = dbHelper.getCrossReferences(book, chapter, rangeStart);
            Verse verse = dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, rangeStart);
            dbHelper.isFavorite(book, chapter, rangeStart);
            String resp = verse.body;
            SpannableStringBuilder verseText;
            if (resp != null) {
                verseText = new SpannableStringBuilder("");
                verseText.append(new SpannableString(resp));
            } else {
                verseText = null;
            }
            String verseNumber;
            // A verse without text gets an empty number and formatVerse returns nothing for it;
            // tempIndex keeps the last verse with text as the start of a merged range.
            if (verseText != null) {
                verseNumber = String.valueOf(rangeStart);
                tempIndex = rangeStart;
            } else {
                verseNumber = "";
            }
            int nextVerse = rangeStart + 1;
            // Following verses without text are merged into this verse's number range.
            if (nextVerse <= rangeEnd && dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, nextVerse).body == null) {
                dbHelper.isFavorite(book, chapter, nextVerse);
                Log.i("VERSE_NUMBER", " NOW WE ARE HERE!");
                int following;
                // Example: verse 4 has text, 5 and 6 have none, 7 has text; the loop yields "4-5",
                // then "4-6", stops because 7 has text, and leaves rangeStart at 6 so the
                // increment below resumes at 7.
                for (rangeStart = nextVerse; dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, rangeStart).body == null; rangeStart = following) {
                    verseNumber = tempIndex + "-" + rangeStart;
                    crossReferences.addAll(dbHelper.getCrossReferences(book, chapter, rangeStart));
                    if (rangeStart >= rangeEnd) {
                        break;
                    }

                    following = rangeStart + 1;
                    if (dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, following).body != null) {
                        break;
                    }
                }
            }

            // A merged range is written with the text of its first verse.
            sp.append(formatVerse(verseNumber, resp, false, index));
            ++rangeStart;
            ++index;
        }

        return sp;
    }

    /**
     * Returns the verse number in a small bold theme-coloured span, joined to its text by a
     * no-break space so the two do not split across lines, then the text and a separating space; a
     * null text gives an empty builder.
     */
    public final SpannableStringBuilder formatVerse(String verseNumber, String verseText, boolean clickable, int index) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        boolean isFavorite = false;
        // favorites is consulted only when filled; then index must be a valid position in it.
        if (!this.favorites.isEmpty()) {
            isFavorite = (Boolean)this.favorites.get(index);
        }

        if (verseText == null) {
            return sb;
        } else {
            SpannableString verseNumberText = new SpannableString(verseNumber + "\u00a0");
            TypedValue typedValue = new TypedValue();
            this.context.getTheme().resolveAttribute(2130968866, typedValue, true);
            int verseNumberColor = typedValue.data;
            verseNumberText.setSpan(new ForegroundColorSpan(verseNumberColor), 0, verseNumberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verseNumberText.setSpan(new RelativeSizeSpan(0.7F), 0, verseNumberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verseNumberText.setSpan(new StyleSpan(Typeface.BOLD), 0, verseNumberText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(verseNumberText);
            SpannableStringBuilder resp = new SpannableStringBuilder(verseText);
            if (clickable) {
                // Clickable text links back to this formatter and verse number, and a favourite
                // verse also takes the number's colour.
                resp.setSpan(new VerseLinkSpan(this, verseNumber), 0, verseText.length(), 33);
                if (isFavorite) {
                    resp.setSpan(new ForegroundColorSpan(verseNumberColor), 0, verseText.length(), 33);
                }
            }

            sb.append(resp).append(" ");
            return sb;
        }
    }

    /**
     * True when some selected verse is not marked favourite; favorites is read at each selected
     * position, so it must be at least as long as verses.
     */
    public final boolean hasSelection() {
        for(int ix = 0; ix < this.verses.size(); ++ix) {
            if (((VerseBlock)this.verses.get(ix)).selected && !(Boolean)this.favorites.get(ix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each selected verse becomes "bookName chapter:key" with its text on the next line; trim
     * drops the newline added before the first one.
     */
    public final String selectedText() {
        StringBuilder text = new StringBuilder();

        for(int ix = 0; ix < this.verses.size(); ++ix) {
            if (((VerseBlock)this.verses.get(ix)).selected) {
                String verseText = (String)((VerseBlock)this.verses.get(ix)).content.text;
                String verseNumber = ((VerseBlock)this.verses.get(ix)).key;
                String refText = this.bookName + " " + this.chapter + ":" + verseNumber + "\n" + verseText;
                text.append("\n").append(refText);
            }
        }

        return text.toString().trim();
    }

    /**
     * Rebuilds text from scratch, placing each heading before the verse block whose first number
     * equals the heading's verse, then formatting each block through its own formatter as
     * clickable.
     */
    public final SpannableStringBuilder rebuildText() {
        this.text = new SpannableStringBuilder();

        for(int i = 0; i < this.verses.size(); ++i) {
            if (this.headings != null) {
                for(int j = 0; j < this.headings.size(); ++j) {
                    String verseNumber = ((VerseBlock)this.verses.get(i)).key;
                    // A merged key such as "4-6" is matched on its first verse, 4; a non-numeric
                    // key makes parseInt throw.
                    if (verseNumber.contains("-")) {
                        verseNumber = verseNumber.substring(0, verseNumber.indexOf("-"));
                    }

                    int verse = Integer.parseInt(verseNumber);
                    if (verse == ((Heading)this.headings.get(j)).verse) {
                        SpannableString s = new SpannableString(((Heading)this.headings.get(j)).title);
                        s.setSpan(new RelativeSizeSpan(1.1F), 0, s.length(), 33);
                        s.setSpan(new StyleSpan(1), 0, s.length(), 33);
                        TypedValue typedValue = new TypedValue();
                        this.context.getTheme().resolveAttribute(2130968866, typedValue, true);
                        int color = typedValue.data;
                        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // A heading on verse 1 opens the text directly; a later heading gets a
                        // line break and a shrunken spacer line to set it apart from the previous
                        // verse.
                        if (verse == 1) {
                            this.text.append(s).append("\n");
                        } else {
                            SpannableString sp = new SpannableString(" \n");
                            sp.setSpan(new RelativeSizeSpan(0.2F), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            this.text.append("\n").append(sp).append(s).append("\n");
                        }
                    }
                }
            }

            SpannableStringBuilder verse1;
            // Both branches format alike; a selected verse also gets a background colour span over
            // its whole entry.
            if (((VerseBlock)this.verses.get(i)).selected) {
                verse1 = ((VerseBlock)this.verses.get(i)).state.formatVerse((String)((VerseBlock)this.verses.get(i)).content.number, (String)((VerseBlock)this.verses.get(i)).content.text, true, i);
                verse1.setSpan(new BackgroundColorSpan(Color.parseColor("#1AF50057")), 0, verse1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                verse1 = ((VerseBlock)this.verses.get(i)).state.formatVerse((String)((VerseBlock)this.verses.get(i)).content.number, (String)((VerseBlock)this.verses.get(i)).content.text, true, i);
            }

            this.text.append(verse1);
        }

        return this.text;
    }

    /**
     * Unselects every selected block and rebuilds text, so callers should read text afterwards.
     */
    public final void clearSelection() {
        for(int i = 0; i < this.verses.size(); ++i) {
            if (((VerseBlock)this.verses.get(i)).selected) {
                // Replaces the block with a new one carrying the same key and content instead of
                // changing its selected flag in place.
                VerseBlock updated = new VerseBlock(this, ((VerseBlock)this.verses.get(i)).key, ((VerseBlock)this.verses.get(i)).content, false);
                this.verses.set(i, updated);
            }
        }

        this.rebuildText();
    }
}

/*
 * Carries out the actions offered for selected verses of a PassageFragment, choosing by the action
 * code given at construction. Share and copy both send host.passageState.selectedText() out, then
 * refresh the host and hide progressView. The favorite action writes each selected verse to a
 * BibleDatabase, keeps the favorites list in step and rebuilds the blocks. Action 0 redraws the
 * text and shows or hides progressView. Every branch reads and changes the host's shared
 * passageState and views.
 */
package app.bible;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import com.ixleren.hymns.R;

public final class ActionClickListener implements View.OnClickListener
{
    // 0: show selection actions, 1: favorite, 2: share, other: copy
    public final int action;
    public final PassageFragment host;
    
    public ActionClickListener(final PassageFragment host, final int action) {
        super();
        this.action = action;
        this.host = host;
    }
    
    public final void onClick(final View view) {
        switch (this.action) {
            case 2: {
                final PassageFragment host = this.host;
                // refresh and the hiding of progressView run as soon as startActivity returns, not
                // after sharing ends.
                final Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", host.passageState.selectedText());
                host.startActivity(intent);
                host.refresh();
                host.progressView.setVisibility(8);
                break;
            }
            case 1: {
                final PassageFragment host2 = this.host;
                final VerseFormatter passageState = host2.passageState;
                // Read once before the loop, so rebuilding blocks inside the loop cannot change
                // which branch later verses take.
                final boolean hasSelection = passageState.hasSelection();
                // n2 is the index of verseBlock in verses, and favorites is used at that same
                // index, so favorites needs an entry for each verse.
                int n2 = 0;
                for (final VerseBlock verseBlock : (ArrayList<VerseBlock>)passageState.verses) {
                    if (verseBlock.selected) {
                        int beginIdx;
                        // A key is either one verse number or a range such as "4-6"; only its
                        // first number, 4, is written.
                        if (verseBlock.key.contains("-")) {
                            final String key = verseBlock.key;
                            beginIdx = Integer.parseInt(key.substring(0, key.indexOf("-")));
                        }
                        else {
                            beginIdx = Integer.parseInt(verseBlock.key);
                        }
                        final int version = BibleIndex.bookOf(passageState.translation);
                        // A new helper is opened for each selected verse and replaces
                        // passageState.dbHelper.
                        final BibleDatabase dbHelper = new BibleDatabase(passageState.context, version);
                        passageState.dbHelper = dbHelper;
                        final ArrayList favorites = passageState.favorites;
                        final int chapter = passageState.chapter;
                        final int book = passageState.book;
                        Boolean favorite;
                        // With hasSelection true, every selected verse becomes favorite whatever
                        // it was. Otherwise toggleFavorite flips it and the cached flag at n2 is
                        // inverted to match.
                        if (hasSelection) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("UPDATE CHICHEWA_BIBLE_TEXT_BL SET FAVORITE = 1 WHERE  BOOK_INDEX = ");
                            sb.append(book);
                            sb.append(" AND CHAPTER_NUMBER = ");
                            sb.append(chapter);
                            sb.append(" AND VERSE_NUMBER = ");
                            sb.append(beginIdx);
                            final String string2 = sb.toString();
                            final SQLiteDatabase db = dbHelper.db;
                            final Cursor rawQuery = db.rawQuery(string2, (String[])null);
                            rawQuery.moveToFirst();
                            db.execSQL(string2);
                            rawQuery.close();
                            favorite = Boolean.TRUE;
                        }
                        else {
                            dbHelper.toggleFavorite(book, chapter, beginIdx);
                            favorite = !(Boolean)favorites.get(n2);
                        }
                        favorites.set(n2, favorite);
                        // The block keeps its key and content and gets false as its last argument.
                        // set keeps the list size, so the for-each iterator over verses stays
                        // valid.
                        final VerseBlock verseBlock2 = new VerseBlock(passageState, verseBlock.key, verseBlock.content, false);
                        passageState.verses.set(n2, verseBlock2);
                    }
                    ++n2;
                }
                host2.verseText.invalidate();
                host2.verseText.setText(host2.passageState.text);
                passageState.clearSelection();
                host2.refresh();
                break;
            }
            case 0: {
                final PassageFragment host3 = this.host;
                // The loop stops at the first selected block; the bookmark icon is on when
                // hasSelection() is true and off otherwise.
                host3.verseText.invalidate();
                host3.verseText.setText(host3.passageState.text);
                final VerseFormatter passageState2 = host3.passageState;
                int i = 0;
                for (; i < passageState2.verses.size(); ++i) {
                    if (((VerseBlock)passageState2.verses.get(i)).selected) {
                        if (passageState2.hasSelection()) {
                            host3.bookmarkButton.setImageDrawable(AppCompatResources.getDrawable(host3.context, R.drawable.verse_favorite_on));
                        }
                        else {
                            host3.bookmarkButton.setImageDrawable(AppCompatResources.getDrawable(host3.context, R.drawable.verse_favorite_off));
                        }
                        host3.selected = true;
                        // 0 is VISIBLE and 8 is GONE, so progressView and errorView show while
                        // contentView hides.
                        host3.progressView.setVisibility(0);
                        host3.errorView.setVisibility(0);
                        host3.contentView.setVisibility(8);
                        break;
                    }
                }
                // nothing selected: hide the selection actions
                if (i >= passageState2.verses.size()) {
                    host3.progressView.setVisibility(8);
                }
                break;
            }
            default: {
                // Any action code other than 0, 1 and 2 lands here and copies the selected text
                // under the label "Copy verses".
                final PassageFragment host4 = this.host;
                ((ClipboardManager)host4.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy verses", host4.passageState.selectedText()));
                host4.refresh();
                host4.progressView.setVisibility(8);
                break;
            }
        }
    }
}

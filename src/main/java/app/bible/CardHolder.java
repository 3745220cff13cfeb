/*
 * View holder that keeps a typed reference to its root CardView.
 */
package app.bible;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final CardView card;

    public CardHolder(CardView card) {
        super(card);
        this.card = card;
    }
}

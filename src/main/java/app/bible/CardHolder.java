package app.bible;

import androidx.cardview.widget.CardView;

/**
 * Row holder whose root is a CardView, kept typed in card.
 */
public final class CardHolder extends s0.Z_2 {
    public final CardView card;

    public CardHolder(CardView card) {
        super(card);
        this.card = card;
    }
}

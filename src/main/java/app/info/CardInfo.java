package app.info;

/** What a card is bound to; the cards keep nothing in it, so reset() has nothing to clear. */
public class CardInfo {
    public void reset() {
    }
}

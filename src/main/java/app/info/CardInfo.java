package app.info;

/** What a card is bound to: its header title; reset() clears it before the card binds again. */
public class CardInfo {
    public String title;

    public void reset() {
        this.title = null;
    }
}

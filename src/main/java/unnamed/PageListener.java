/*
 * Callback type that receives each TextLine through onPage.
 */
package unnamed;

public abstract class PageListener {

    public abstract void onPage(TextLine page);
}

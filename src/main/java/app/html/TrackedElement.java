/*
 * Keeps a separate Elements list beside a jsoup Element's own child nodes, and code fills that
 * list through addChild.
 */
package app.html;

import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

public class TrackedElement extends Element {

    private Elements children;
    public TrackedElement(Tag tag, String baseUri, Attributes attributes) {
        super(tag, baseUri, attributes);
        children = new Elements();
    }

    @Override
    protected void removeChild(Node childNode) {
        super.removeChild(childNode);
        children.remove(childNode);
    }

    /**
     * Records the element in the tracked list only and does not attach it to the DOM tree; it
     * returns this so calls can be chained.
     */
    public TrackedElement addChild(Element element) {
        children.add(element);
        return this;
    }

    @Override
    public TrackedElement clone() {
        TrackedElement clone = (TrackedElement) super.clone();
        // The copy gets its own list, so later tracking changes on one element do not show in the
        // other.
        clone.children = new Elements(children);
        return clone;
    }
}

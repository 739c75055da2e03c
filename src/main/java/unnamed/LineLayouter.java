/*
 * Paints a TextLine's words right to left into its image. The line is justified to its full width
 * unless it holds one word or ends with "\n", ".", ":" or ")".
 */
package unnamed;

public final class LineLayouter extends PageListener {

    public final void onPage(TextLine line) {
        if (line.words.size() == 0)
            return;
        String last;
        int gap = 5;
        if (!(last = (String) line.words.lastElement()).equals("\n") && !last.equals(".") && !last.equals(":") && !last.equals(")") && (line.words.size() > 1)) {
            int textWidth = 0;
            for (int k = 0; k < line.words.size(); k++)
                textWidth += Painter.measureWidth((String) line.words.elementAt(k));
            // Spreads the leftover width evenly. Width 200, words totalling 170 px and 4 words
            // give (200 - 6 - 170) / 3 = 8 px gaps. Unjustified lines keep 5 px gaps.
            gap = (line.width - 2 - 4 - textWidth) / (line.words.size() - 1);
        }
        int xOffset = line.width - 3;
        Painter.setColor(-16777216);
        /* Get the words and paint them one at a time. */
        for (int j = 0; j < line.words.size(); j++) {
            Painter.drawWord((String) line.words.elementAt(j), line.getGraphics(), xOffset, 0);
            xOffset -= Painter.wordWidth + gap;
        }
        // Words are dropped once drawn, and the line's image keeps the result.
        line.words = null;
    }
}

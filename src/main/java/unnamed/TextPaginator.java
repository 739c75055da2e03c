package unnamed;

import java.io.EOFException;

/**
 * Split text to words and then to pages.
 */
public final class TextPaginator {

    private int width;
    private TextCursor reader;
    private TextLine currentPage = null;
    private int background;
    private int pageNumber = 0;
    private String path;

    private StringBuffer wordBuffer;
    private int freeSpace;

    public TextPaginator(String path, int width, int background) {
        this.width = width;
        this.path = path;
        this.background = background;
        wordBuffer = new StringBuffer(256);
        reader = new TextCursor(path);
        // Keeps 3px free per full 40px of width; e.g. widths 240 and 250 both give 18.
        freeSpace = width / 40 * 3;
        Log.debug("freeSpace: " + freeSpace);
    }

    /**
     * Reads the words that fit on the next line; returns null at the end of the text.
     */
    public final TextLine nextPage() {

        // Returns null at the end of the text; a last word of one character still gets its line.
        if (reader.position >= reader.length) return null;

        int lineWidth = 0;
        int lastSplit = -1;
        int charCount = 0;
        boolean last = false;
        char ch = ' ';

        currentPage = new TextLine(pageNumber, width, background);
        currentPage.startOffset = reader.position;

        // A word is a run of characters with the same Painter.charClass; -2 means that run has not
        // started yet.
        int lastClass = -2; // -2: take the class of the next char read

        wordBuffer.setLength(0);
        do {
            try {
                ch = reader.next();

                if (lastClass == -2) {
                    lastClass = Painter.charClass(ch);
                }

            } catch (Exception ex) {
                // At the end of the text, ch still holds the previously read character.
                if (wordBuffer.length() == 0) {
                    wordBuffer.append(ch);
                }
                last = true;
                break;
            }

            if (ch == '\t') {
                ch = ' ';
            }

            // Because && binds tighter than ||, carriage returns are always dropped, but spaces
            // are dropped only before the first word character.
            if (ch == '\r' || ch == ' ' && charCount == 0) {
                continue;
            }

            if (ch == '\n') {
                break;
            }

            if (ch != ' ' && Painter.charClass(ch) == lastClass) { // same word
                wordBuffer.append(ch);
                charCount++;
                continue;
            }

            if (ch != ' ') {
                try {
                    // step back so this char starts the next word
                    reader.previous();
                } catch (Exception ex) {
                }
            }

            String str = wordBuffer.toString().trim();

            if (str.length() > 0) {
                // Only words are measured, not spaces; freeSpace leaves room for the gaps between
                // them.
                lineWidth += Painter.measure(str);
            }

            // check if there is enough space
            if (lineWidth > (width - freeSpace)) {

                // we have exceeded, skip word
                try {
                    // At the end of the text, the position is clamped to length - 1.
                    reader.previous();
                } catch (Exception ex1) {
                    if (reader.position == reader.length) {
                        reader.position = (reader.length - 1);
                    }
                }

                // Rewinds over the overflowing word so it starts the next line. When lastSplit is
                // -1, the first word is kept even if it is too wide.
                if (lastSplit != -1) {
                    int skip = charCount - lastSplit - 1;

                    for (int i = 0; i <= skip; i++) {
                        try {
                            reader.previous();
                        } catch (Exception ex) {
                        }
                    }

                    wordBuffer.setLength(0);
                    charCount = lastSplit;
                    break;
                }
            }

            if (str.length() > 0) {
                currentPage.addWord(str);
            }

            wordBuffer.setLength(0);

            lastClass = -2; // next word

            // Records charCount at the end of each completed word so an overflow can rewind to it.
            lastSplit = charCount;

        } while (!last);

        // End of the text with no characters read yields no line.
        if (last && charCount == 0) {
            return null;
        }

        // A partial word left at the end of the text is added if it fits; otherwise the reader
        // rewinds over it.
        if (wordBuffer.length() > 0) {
            String str = wordBuffer.toString().trim();

            int wordW = Painter.measure(str);

            // current accumulated lineWidth + wordW
            int totalW = lineWidth + wordW;

            if (totalW > width - freeSpace) {
                // Back to the start of the word, before the newline that ended the line, if any.
                if (lastSplit != -1)
                    reader.position -= wordBuffer.length() + (last ? 0 : 1);
            } else {
                currentPage.addWord(str); // current incomplete word

            }
        }

        Log.error("------------------------------>>" + wordBuffer.length() + "<<");

        if (ch == '\n') {
            currentPage.addWord("\n");
        }

        // endOffset is the reader position after this line; each returned line advances
        // pageNumber.
        currentPage.endOffset = reader.position;
        pageNumber++;

        return currentPage;
    }

    /**
     * Reads backwards the words that fit on the line ending before the current position.
     */
    public final TextLine previousPage() {

        if (reader.position == 0) {
            return null;
        }

        // Steps back first so reading starts before the current position; endOffset is that
        // position + 1.
        try {
            reader.previous();
        } catch (Exception ex) {
        }

        int lineWidth = 0;
        int lastSplit = -1;
        int charCount = 0;
        boolean last = false;
        char ch;

        currentPage = new TextLine(pageNumber, width, background);
        currentPage.endOffset = reader.position + 1;

        int currentClass = -2;

        wordBuffer.setLength(0);

        do {
            try {
                ch = reader.previous();

                if (currentClass == -2) {
                    currentClass = Painter.charClass(ch);
                }

            } catch (Exception ex) {
                last = true;
                break;
            }

            if (ch == '\t') {
                ch = ' ';
            }

            if (ch == '\r' || ch == ' ' && charCount == 0) {
                continue;
            }

            // A newline ends the line only after some characters are read; a newline right before
            // the start is treated as a space.
            if (ch == '\n' && charCount != 0) {
                break;
            }

            if (ch == '\n' && charCount == 0) {
                ch = ' ';
            }

            if (ch != ' ' && Painter.charClass(ch) == currentClass) { // same word
                wordBuffer.append(ch);
                charCount++;
                continue;
            }

            if (ch != ' ') {
                try {
                    reader.next();
                } catch (Exception ex) {
                }
            }

            // Characters are collected backwards, so reverse() restores their order; the buffer is
            // cleared afterwards.
            String str = wordBuffer.reverse().toString().trim();

            lineWidth += Painter.measure(str);

            if (lineWidth > width - freeSpace) {

                // we have exceeded: undo the step back, so that the line starts right after the
                // word
                try {
                    if (ch != ' ')
                        reader.previous();
                } catch (Exception ex1) {
                }

                if (lastSplit != -1) {
                    int skip = charCount - lastSplit - 1;

                    for (int i = 0; i <= skip; i++) {
                        try {
                            reader.next();
                        } catch (EOFException ex) {
                        } catch (Exception ex) {
                            // If the reader ran past the start, the position is clamped to 0 and
                            // two characters are dropped from the buffer.
                            if (reader.position == -1) {
                                reader.position = 0;
                                wordBuffer.deleteCharAt(0);
                                wordBuffer.deleteCharAt(0);
                            }
                        }
                    }

                    wordBuffer.setLength(0);
                    break;
                }
            }

            if (str.length() > 0) {
                // Words are found right to left, so each one is inserted in front.
                currentPage.insertWord(str);
            }

            wordBuffer.setLength(0);
            // Unlike nextPage, the next word's class comes from the boundary character itself.
            currentClass = Painter.charClass(ch);
            lastSplit = charCount;

        } while (!last);

        if (last && charCount == 0) {
            return null;
        }

        if (wordBuffer.length() > 0) {
            String str = wordBuffer.reverse().toString().trim();

            int wordW = Painter.measure(str);

            // current accumulated lineWidth + wordW
            int totalW = lineWidth + wordW;

            if (totalW > width - freeSpace) {
                // The line starts right after the word that does not fit: the position stops two
                // short of it, as the step below and startOffset add one each. The newline that
                // ended the scan lies one before the word, the start of the text none.
                if (lastSplit != -1)
                    reader.position += wordBuffer.length() - (last ? 1 : 0);

            } else {
                currentPage.insertWord(str); // current incomplete word
            }
        }

        try {
            reader.next();
        } catch (Exception ex) {
        }

        // startOffset is the first character of this line; pageNumber moves back, mirroring
        // nextPage.
        currentPage.startOffset = reader.position + 1;
        pageNumber--;
        return currentPage;
    }

    public final boolean hasPrevious() {
        if (reader.position > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false only on EOFException from current(); any other exception counts as success.
     */
    public final boolean hasNext() {
        try {
            reader.current();
        } catch (EOFException ex) {
            return false;
        } catch (Exception ex) {
        }
        return true;
    }

    public final void setPosition(int index) {
        // Not bounds-checked; the next read starts at this index.
        reader.position = index; // skip up to char with index
    }

    public final int getTextLength() {
        return reader.length;
    }
}

/*
 * Keeps Integer values in a Vector and stores them as one record of the named record store: an int
 * count followed by that many ints. load replaces the values in memory with that record's
 * contents. save writes them back, adding the record when the store is empty and otherwise
 * overwriting record 1. A store that holds more than one record makes either call throw. Values
 * can repeat, because addValue does no check.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Set of ints stored in a RecordStore.
 */
public final class RecordIntSet {

    private String storeName;
    private Vector values;

    public RecordIntSet(String storeName) {
        this.storeName = storeName;
    }

    private Vector getValues() {
        // Created lazily, so every method gets a non-null Vector even before load.
        if (values == null) {
            values = new Vector();
        }
        return values;
    }

    public final void addValue(int page) {
        Vector values = getValues();
        values.addElement(new Integer(page));
    }

    public final void removeValue(int page) {
        Vector values = getValues();
        // removeElement matches by Integer equality and removes only the first match.
        values.removeElement(new Integer(page));
    }

    public final boolean containsValue(int page) {
        Vector values = getValues();
        return values.indexOf(new Integer(page)) > -1;
    }

    public final void load() throws Exception {
        Vector values = getValues();
        // Memory is cleared first, so values from an earlier load do not survive.
        values.removeAllElements();

        // Passing true creates the store if it is missing, so a first run loads nothing.
        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            if (store.getNumRecords() != 0) {
                if (store.getNumRecords() != 1) {
                    throw new Exception("Wrong record count: " + store.getNumRecords());
                }
                // first (and only) record is size, then values
                byte[] data = store.getRecord(1);

                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);

                // For values 7 and 12 the record holds 12 bytes: the count 2, then 7, then 12.
                int size = dis.readInt();

                for (int i = 0; i < size; i++) {
                    addValue(dis.readInt());
                }

                dis.close();
            }
        } finally {
            // The store is closed even when reading throws.
            store.closeRecordStore();
        }
    }

    public final void save() throws Exception {

        Vector values = getValues();

        RecordStore store = RecordStore.openRecordStore(storeName, true);
        try {
            // by default, array is array of ints

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            dos.writeInt(values.size());

            for (int i = 0; i < values.size(); i++) {
                dos.writeInt(((Integer) values.elementAt(i)).intValue());
            }

            dos.flush();

            byte[] data = baos.toByteArray();

            // An empty store gets a new record; a store with one record has record 1 overwritten
            // in place.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else if (store.getNumRecords() == 1) {
                store.setRecord(1, data, 0, data.length);
            } else {
                throw new Exception("Wrong record count: " + store.getNumRecords());
            }

            dos.close();

        } finally {
            store.closeRecordStore();
        }
    }
}

/*
 * Keeps one record, id 1, in a named RMS record store, read through a DataInputStream or written
 * through a DataOutputStream. The open store and the output buffer are static and shared. So
 * openInput must be paired with closeInput, and openOutput with saveRecord, with no other open
 * call between them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStoreIO {

    private static RecordStore store = null;
    private static ByteArrayOutputStream buffer = null;

    public static DataInputStream openInput(String name) throws Exception {
        // With createIfNecessary false, openRecordStore throws if the store does not exist, so
        // callers get an exception when nothing was saved.
        store = RecordStore.openRecordStore(name, false);
        if (store == null)
            throw new Exception("Cannot open config record store: " + name);
        byte[] data = store.getRecord(1);
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    public static void closeInput(DataInputStream in) throws Exception {
        in.close();
        if (store != null)
            store.closeRecordStore();
    }

    public static DataOutputStream openOutput() throws Exception {
        buffer = new ByteArrayOutputStream();
        return new DataOutputStream(buffer);
    }

    public static void saveRecord(String name, DataOutputStream out) throws Exception {
        try {
            out.flush();
            byte[] data = buffer.toByteArray();
            store = RecordStore.openRecordStore(name, true);
            // A new store gets its first record through addRecord; later saves overwrite record 1.
            if (store.getNumRecords() == 0)
                store.addRecord(data, 0, data.length);
            else
                store.setRecord(1, data, 0, data.length);
            out.close();
        } finally {
            // The store is closed even when the write fails.
            if (store != null)
                store.closeRecordStore();
        }
    }
}

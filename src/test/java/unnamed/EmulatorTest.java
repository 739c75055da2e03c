package unnamed;

import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.app.Headless;

import ab.a.Application;

/**
 * Starts the MIDlet afresh in MicroEmulator without a window, with an empty record store, before
 * each test.
 */
public abstract class EmulatorTest {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    @Before
    public void startMidlet() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ab.a.Application"});
        // The MIDlet that the restart ends saves its screen into the new store: empty it.
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++)
            RecordStore.deleteRecordStore(stores[i]);
    }

    static void keys(int[] codes) {
        for (int i = 0; i < codes.length; i++)
            Application.appViewer.keyPressed(codes[i]);
    }

    static BaseScreen screen() {
        return Application.appViewer.screen;
    }

    /** A private field of the object or of one of its superclasses. */
    static Object field(Object object, String name) throws Exception {
        for (Class c = object.getClass();; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null)
                    throw e;
            }
        }
    }
}

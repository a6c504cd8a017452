package com.syrivel.asistentesherpa.db.manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgF2Test {
    @Test
    public void t() throws Exception {
        DataManager dm = DataManager.getInstance();
        System.err.println("DBG count0 " + dm.countObservers());
        java.util.Observer me = new java.util.Observer() { public void update(java.util.Observable o, Object arg) { System.err.println("DBG got " + arg); throw new RuntimeException("DBG called"); } };
        dm.addObserver(me);
        System.err.println("DBG count1 " + dm.countObservers());
        System.err.println("DBG itemManagers " + dm.getItemManagers().size() + " ctx " + dm.getContext());
        java.util.Observable ob = new java.util.Observable() { { setChanged(); } };
        ob.addObserver((o, arg) -> System.err.println("DBG plain " + arg));
        ob.notifyObservers("x");
        try { java.lang.reflect.Method m = java.util.Observable.class.getDeclaredMethod("setChanged"); m.setAccessible(true); } catch (Throwable t) { System.err.println("DBG " + t); }
        dm.deleteCaches();
        System.err.println("DBG after " + dm.countObservers() + " " + dm.hasChanged() + " " + dm.getClass().getSuperclass() + java.util.Arrays.toString(dm.getClass().getDeclaredMethods()));
        dm.updateCache(DataManager.ItemType.DAILY_TTS);
        Thread.sleep(500);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

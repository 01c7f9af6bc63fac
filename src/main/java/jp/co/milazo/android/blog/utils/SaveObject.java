/*
 * Writes one object to a named app-private file and reads it back by name, with each call opening
 * and closing its own streams.
 */
package jp.co.milazo.android.blog.utils;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores objects by Java serialization in the app's private files. Writes and reads hold one lock,
 * so a reader on one thread never sees a file that another thread is rewriting.
 */
public class SaveObject {

    private final String TAG = "SaveObject";

    private Context context;

    public SaveObject(Context context){
        this.context = context;
    }

    /**
     * Returns false on any exception, including a non-serializable object; MODE_PRIVATE replaces
     * any existing file of that name.
     */
    public boolean saveObject(final Object saveObject, final String nameSave){

        try {
            Log.d(TAG, "START:Save object");

            // The lock is the class object, so it is shared by every SaveObject instance, not just
            // this one.
            synchronized (SaveObject.class) {
                FileOutputStream fileOutputStream = context.openFileOutput(nameSave, Context.MODE_PRIVATE);
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
                    objectOutputStream.writeObject(saveObject);
                    // Closing the object stream flushes buffered data; the finally closes the file
                    // stream even if writeObject throws.
                    objectOutputStream.close();
                } finally {
                    fileOutputStream.close();
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "Error;" + e);
            return false;
        }

        Log.d(TAG, "END:Save object");
        return true;
    }

    /**
     * Returns null when the file is missing, reading fails or the stored object was null, and
     * callers cannot tell these apart; the result needs a cast.
     */
    public Object loadObject(final String nameLoad){
        Object loadObject = null;

        try {
            Log.d(TAG, "START:Load object " + nameLoad);

            synchronized (SaveObject.class) {
                FileInputStream fileInputStream = context.openFileInput(nameLoad);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    loadObject = objectInputStream.readObject();
                    objectInputStream.close();
                } finally {
                    fileInputStream.close();
                }
            }

        } catch (Exception e) {
            Log.d(TAG, "Error:" + e);
        }
        Log.d(TAG, "END:Load object");
        return loadObject;
    }
}

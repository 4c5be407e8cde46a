/*
 * Replaces DexFile for ARouter under Robolectric. loadDex() ignores its arguments and returns a
 * bare shadow-built instance, and the constructor and close() do nothing, so no file is ever
 * opened. entries() rebuilds its answer on every call from the JVM class path. It lists the route
 * folder under each class directory and reads each jar's entry names under the same prefix. Every
 * hit becomes a dotted class name, each name appearing once. Which dex is asked makes no
 * difference: every instance reports the same route classes.
 */
package com.belvivo.solnevex.park.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * The host's part for ARouter under Robolectric: an installed app has dex files, which ARouter scans for
 * its generated route classes; a Robolectric app has none. This shadow lists, as the dex's entries, the
 * classes of the route package found on the class path (folders and jars).
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    /**
     * Written as a path with a trailing slash so it serves both as the sub-folder under a class
     * directory and as the prefix of jar entry names.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        // Every call returns a new instance with no file behind it; the shadowed entries() gives
        // it its content.
        return Shadow.newInstanceOf(DexFile.class);
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                // listFiles() returns null when the folder is absent, and it lists only direct
                // children. A sub-folder's name does not end in ".class", so addClass drops it.
                File[] classes = new File(file, ROUTES).listFiles();
                if (classes != null) {
                    for (File c : classes) {
                        addClass(names, ROUTES + c.getName());
                    }
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (JarEntry e : Collections.list(jar.entries())) {
                        // In a jar, the prefix test also takes entries in deeper folders under the
                        // route package, unlike the folder branch above.
                        if (e.getName().startsWith(ROUTES)) {
                            addClass(names, e.getName());
                        }
                    }
                } catch (IOException ignored) {
                    // not a readable jar: nothing of ARouter's in it
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void addClass(List<String> names, String path) {
        if (path.endsWith(".class")) {
            // Removes the 6 characters of ".class" and turns slashes into dots, e.g.
            // "com/alibaba/android/arouter/routes/Foo.class" becomes
            // "com.alibaba.android.arouter.routes.Foo".
            String name = path.substring(0, path.length() - 6).replace('/', '.');
            // The same class can be found both in a folder and in a jar on the class path; it is
            // listed only once.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
    }
}

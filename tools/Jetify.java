/*
 * Rewrites every .class file under each folder argument in place, renaming type names through an
 * ordered table of prefixes. Each file is read, checked for the support-library prefix, then
 * streamed through ClassReader into ClassRemapper into ClassWriter, whose output overwrites the
 * file.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Points the classes under the given folders from the old Android support library at AndroidX, as
 * Android's jetifier does for libraries that were built against it (SmartRefreshLayout 2.1.0).
 * Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java FOLDER...
 */
public class Jetify {
    /**
     * Insertion order matters because the first matching prefix wins, so the ViewPager entry must
     * stay above the broader android/support/v4/view/ entry.
     */
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("android/support/annotation/", "androidx/annotation/");
        NAMES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        NAMES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        NAMES.put("android/support/v4/app/", "androidx/fragment/app/");
        NAMES.put("android/support/v4/content/", "androidx/core/content/");
        NAMES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        NAMES.put("android/support/v4/view/", "androidx/core/view/");
        NAMES.put("android/support/v4/widget/", "androidx/core/widget/");
        NAMES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : NAMES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Swaps only the matched prefix:
                        // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                        // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        for (String folder : args) {
            try (Stream<Path> files = Files.walk(Paths.get(folder))) {
                // The cast lets a plain for loop drive the stream, so IOException from reading or
                // writing propagates, which a lambda body could not throw.
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    byte[] bytes = Files.readAllBytes(file);
                    // ISO-8859-1 maps each byte to one char, so this finds the ASCII prefix
                    // exactly; files lacking it are never rewritten.
                    if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        continue;
                    }
                    // Flags 0 recompute no frames or stack sizes; they are copied from the
                    // reader's visits.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(file, writer.toByteArray());
                }
            }
        }
    }
}

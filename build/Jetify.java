/*
 * Runs the Jetifier processor, built from its default config, over each input and output pair of
 * command-line arguments, and writes an AndroidX version of every input archive.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/** Converts AARs built on the old support library to AndroidX: args are pairs "in.aar out.aar". */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        // Steps by two so args[i] is the input and args[i + 1] the output; an odd trailing
        // argument has no partner and is skipped.
        for (int i = 0; i + 1 < args.length; i += 2) {
            processor.transform(Collections.singleton(new FileMapping(new File(args[i]), new File(args[i + 1]))), false);
        }
    }
}

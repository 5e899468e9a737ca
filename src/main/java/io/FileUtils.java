/*
 * Holds a shared US-ASCII charset and a helper that empties a directory tree.
 */
package io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class FileUtils {
   public static final Charset asciiCharset;

   static {
      asciiCharset = Charset.forName("US-ASCII");
      Charset.forName("UTF-8");
   }

   /**
    * Removes everything under the directory but not the directory itself. The first failure
    * throws, leaving later entries in place.
    */
   public static void deleteRecursively(File directory) throws IOException {
      File[] files = directory.listFiles();
      if (files == null) {
         throw new IOException("not a readable directory: " + directory);
      } else {
         for (File file : files) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (file.isDirectory()) {
               deleteRecursively(file);
            }

            if (!file.delete()) {
               throw new IOException("failed to delete file: " + file);
            }
         }
      }
   }
}

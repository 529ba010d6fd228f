/*
 * Writes text files under a "mssports" folder on external storage. getSportDir builds that folder
 * and a named subfolder, creating either when absent. writeFile checks that storage is mounted,
 * makes sure the subfolder exists through getSportDir, and replaces any file of the given name
 * with the given text.
 */
package com.gym.hisport.frame.logging;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogFiles
{

    private static final LogConfig config = LogConfigHolder.getConfig();

    public static File getSportDir(String fileName)
    {
        String mPath = Environment.getExternalStorageDirectory().getPath() + "/mssports";
        File sportDir = new File(mPath);
        if (!sportDir.exists())
        {
            sportDir.mkdirs();
        }

        File subDir = new File(sportDir + "/" + fileName);
        if (!subDir.exists())
        {
            subDir.mkdirs();
        }
        // The File is returned whether or not mkdirs succeeded, so callers get no signal when a
        // folder could not be made.
        return subDir;
    }

    public static void writeFile(String sdir, String fileName, String data)
    {
        String sdState = Environment.getExternalStorageState();
        // When storage is not mounted the call returns without writing or reporting anything.
        if (sdState.equals(android.os.Environment.MEDIA_MOUNTED))
        {
            String mPath = Environment.getExternalStorageDirectory().getPath() + "/mssports";
            File sportDir = new File(mPath + "/" + sdir);
            if (!sportDir.exists())
            {
                getSportDir(sdir);
            }

            File logpath = new File(sportDir + "/" + fileName);
            if (!logpath.exists())
            {

                try (FileOutputStream fos = new FileOutputStream(logpath))
                {
                    logpath.createNewFile();
                    // getBytes uses the platform default charset; an IOException is printed and
                    // swallowed, so the caller is not told.
                    fos.write(data.getBytes());
                    fos.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                // An existing file is deleted first, so the result holds only the new data and
                // never appended text.
                logpath.delete();
                try (FileOutputStream fos = new FileOutputStream(logpath))
                {
                    logpath.createNewFile();
                    fos.write(data.getBytes());
                    fos.flush();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

}

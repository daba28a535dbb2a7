/*
 * Stand-in for the model store com.immomo.resdownloader: models are files in the folder that the
 * system property mediasdk.models.dir names; none are downloaded.
 */
package com.immomo.resdownloader.manager;

import java.io.File;

public class ModelResourceManager
{
    private static final ModelResourceManager INSTANCE = new ModelResourceManager();

    public static ModelResourceManager getInstance()
    {
        return INSTANCE;
    }

    // the model's file, which may not exist; null where no folder is set
    public File getResource(String name)
    {
        String folder = System.getProperty("mediasdk.models.dir");
        return (folder == null) ? null : new File(folder, name);
    }
}

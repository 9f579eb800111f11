package com.zenberia.PremiumCurrency;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import standin.StandInServer;

/**
 * Starts the stand-in server in a folder, with the plug-in loaded
 * from the build's classes as a server loads it
 */
final class TestServer {

    private TestServer() {
    }

    /**
     * @param config a test resource saved as the plug-in's config.yml before the start, or null for the default
     */
    static StandInServer start(File folder, boolean withVault, String config) throws Exception {
        // The config is copied before the start so the plug-in reads it instead of writing its
        // default; the fresh folder means no file is there already.
        if(config != null) {
            File dataFolder = new File(folder, "plugins/PremiumCurrency");
            dataFolder.mkdirs();
            try(InputStream in = TestServer.class.getResourceAsStream("/" + config)) {
                Files.copy(in, new File(dataFolder, "config.yml").toPath());
            }
        }
        StandInServer server = new StandInServer(folder, withVault, null);
        // The plug-in is read from target/classes, so the main classes must be compiled before
        // these tests run.
        server.load(new File("target/classes"));
        return server;
    }
}

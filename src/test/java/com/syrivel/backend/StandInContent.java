package com.syrivel.backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/** The backend stand-in, running for one test on a content folder of its own that the test writes. */
public class StandInContent extends TemporaryFolder {

    @Override
    protected void before() throws Throwable {
        super.before();
        System.setProperty("backend.content", getRoot().getPath());
        BackendStandIn.start();
    }

    @Override
    protected void after() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
        super.after();
    }

    /** Writes one content file, e.g. frontal/request.json; single quotes in the JSON stand for double ones. */
    public void write(String path, String json) throws IOException {
        File file = new File(getRoot(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), json.replace('\'', '"'));
    }
}

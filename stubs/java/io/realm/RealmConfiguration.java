// Stand-in for Realm (io.realm), which here stores objects in a JSON file: where that file is.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private File directory;
        private String name;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name));
        }
    }
}

// Stand-in for Huawei's scan kit (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions): which code types a scan accepts.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int scanTypes;

    private HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int scanTypes;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            scanTypes = type;
            for (int more : moreTypes) {
                scanTypes |= more;
            }
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes);
        }
    }
}

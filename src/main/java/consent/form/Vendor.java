/*
 * VendorBuilder writes a vendor's four fields when it is constructed. Its createData makes build()
 * return a Vendor, so casting the result to Vendor holds.
 */
package consent.form;

import lib.consent.form.data.DataMap;

/**
 * One ad vendor the user can accept, under the keys the consent page reads.
 */
public final class Vendor extends DataMap {

    public static final class VendorBuilder extends DataMapBuilder {

        public VendorBuilder(Integer apdId, String name, String status, String policyUrl) {
            put("apdId", apdId).put("name", name).put("status", status).put("policyUrl", policyUrl);
        }

        @Override
        public final DataMap createData() {
            return new Vendor();
        }
    }
}

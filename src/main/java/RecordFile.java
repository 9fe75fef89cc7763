/*
 * Persists either a fixed count of ints or one string as a single record in a named RMS record
 * store. Each public call opens the store, works on the record whose ID is one below the store's
 * next ID, and closes the store again, so no store stays open between calls. Ints are packed
 * big-endian, four bytes each, into a buffer sized count * 4 at construction. save swaps that
 * buffer for the string's bytes, so the string and int methods share one buffer field.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

class RecordFile {
    private RecordStore store;
    private int recordId;
    private byte[] buffer;
    private int[] intBuffer;
    /**
     * Returned by read on success: 11 ints of 4 bytes each, 44, whatever count was given.
     */
    private int readCount = 11 * 4;
    private boolean dirty;
    private boolean busy;
    private String storeName;
    private int count;

    public RecordFile(String record, int count) {
        storeName = record;
        buffer = new byte[count * 4];
        intBuffer = new int[count];
        busy = false;
        this.count = count;
    }

    private boolean open() {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            if (store == null) {
                return false;
            }
        } catch (RecordStoreNotFoundException ex) {
        } catch (RecordStoreException ex) {
        }

        try {
            // Record IDs start at 1, so an empty store gives 0 here, and every caller treats
            // recordId < 1 as no record. After one addRecord the next ID is 2, and this picks
            // record 1.
            recordId = store.getNextRecordID() - 1;
        } catch (RecordStoreException ex) {
        }
        return true;
    }

    public String readVersion() {
        open();
        if (recordId < 1) {
            close();
            return null;
        }
        // read opens the store itself, so it is closed here first.
        close();
        read(intBuffer);

        StringBuffer sb = new StringBuffer();
        // count must be at least 5, since five ints are read here; ints 1, 2, 3, 4 and 5 give
        // "1:2:3-4.5".
        sb.append(intBuffer[0]).append(":")
                .append(intBuffer[1]).append(":")
                .append(intBuffer[2]).append("-")
                .append(intBuffer[3]).append(".")
                .append(intBuffer[4]);

        return sb.toString();
    }

    public String readString(String defaultValue) {
        open();
        if (recordId < 1) {
            System.out.println("name Store don't loaded");
            close();
            return "?";
        }
        int length;
        try {
            length = store.getRecord(recordId, buffer, 0);
        } catch (RecordStoreException ex) {
            close();
            return "?";
        }
        close();

        return new String(buffer, 0, length);
    }

    public boolean save(String s) {
        open();
        // buffer now holds exactly the string's bytes, in place of the count * 4 array that the
        // int methods use.
        buffer = s.getBytes();
        try {
            if (recordId < 1) {
                recordId = store.addRecord(buffer, 0, buffer.length);
            } else {
                store.setRecord(recordId, buffer, 0, buffer.length);
            }
        } catch (RecordStoreException ex) {
            dirty = false;
            // A failed write is reported the same way as a successful one
        }
        dirty = false;
        close();
        return true;
    }

    public int read(int[] value) {
        open();
        // Returns -1 when no record exists and 0 when the read fails, so callers can tell both
        // cases apart from the readCount success value.
        if (recordId < 1) {
            System.out.println("Store don't loaded");
            close();
            return -1;
        }

        try {
            store.getRecord(recordId, buffer, 0);
        } catch (RecordStoreException ex) {
            close();
            return 0;
        }
        for (int i = 0; i < count; i++) {
            // Each int is rebuilt with its high byte first. The & 0xFF stops sign extension, so
            // bytes 00 00 01 FF decode to 511 rather than -1.
            value[i] = (buffer[i * 4 + 0] & 0xFF) << 24 |
                    (buffer[i * 4 + 1] & 0xFF) << 16 |
                    (buffer[i * 4 + 2] & 0xFF) << 8 |
                    (buffer[i * 4 + 3] & 0xFF);
        }
        close();
        return readCount;
    }

    public boolean write(int[] value) {
        open();

        for (int i = 0; i < count; i++) {
            // Writes the high byte first, the same order read decodes.
            buffer[i * 4 + 0] = (byte)((value[i] >> 24) & 0xFF);
            buffer[i * 4 + 1] = (byte)((value[i] >> 16) & 0xFF);
            buffer[i * 4 + 2] = (byte)((value[i] >> 8) & 0xFF);
            buffer[i * 4 + 3] = (byte)((value[i] >> 0) & 0xFF);
        }

        try {
            if (recordId < 1) {
                // A store with no record gets a new one; otherwise the last record is overwritten
                // in place with count * 4 bytes.
                recordId = store.addRecord(buffer, 0, count * 4);
            } else {
                store.setRecord(recordId, buffer, 0, count * 4);
            }
        } catch (RecordStoreException ex) {
            dirty = false;
            // A failed write is reported the same way as a successful one
        }
        dirty = false;
        close();
        return true;
    }

    private void close() {
        try {
            // Exceptions are swallowed here, including the one thrown when store was never opened,
            // so close can run on any path.
            store.closeRecordStore();
        } catch (Exception ex) {
        }
    }
}

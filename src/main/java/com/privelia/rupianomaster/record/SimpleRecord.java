/*
 * Adds nothing of its own and gives RecordBase's shared fields a concrete type.
 */
package com.privelia.rupianomaster.record;

public final class SimpleRecord extends RecordBase {
}

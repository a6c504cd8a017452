package com.syrivel.core.sherpabeans.responses.dialogo;

import com.syrivel.core.sherpabeans.OperableItem;

/**
 * A dialog answer carried as an item of a recommendations response (the jokes).
 */
public class RespuestaSherpa extends OperableItem {
}

/*
 * Fixes BikingResponse's type parameter to GeneralBikingBean, giving classification responses a
 * concrete, non-generic class to deserialise into.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.BikingResponse;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.GeneralBikingBean;

public class BikingClasificationsResponse extends BikingResponse<GeneralBikingBean> {
}

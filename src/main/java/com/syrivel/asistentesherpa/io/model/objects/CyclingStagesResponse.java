/*
 * Binds BikingResponse's type parameter to LiveBikingBean, so live stage responses have a
 * concrete, non-generic target class.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.BikingResponse;
import com.syrivel.core.sherpabeans.responses.proactivo.deportes.biking.LiveBikingBean;

public class CyclingStagesResponse extends
        BikingResponse<LiveBikingBean> {
}

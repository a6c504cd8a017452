/*
 * Declares a factory whose single method produces a new ContentWriter.
 */
package pa.sher.common.config

import pa.sher.common.data.model.ContentWriter

interface ConfigFactory {

	fun newInstance(): ContentWriter
}

/*
 * Callback contract whose two methods each receive a nullable ResultHolder.
 */
package pa.sher.common.jobs.tasks

interface TaskListener<T> {

	fun informationReady(resultHolder: ResultHolder<T>?)

	fun taskFinished(resultHolder: ResultHolder<T>?)
}

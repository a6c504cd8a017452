package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.ContentItem;

import text.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Standings table for one competition and round. The team rows are held in listadoTable, but they
 * are not part of equality.
 */
public class Clasificacion extends ContentItem {
	private int categoria;
	private Date fechaInicioTemporada, fechaFinTemporada, fechaInicioRondareLiga, fechaFinRondareLiga;
	private int idCompeticion, idRonda;
	private String nombreCompeticion, nombreRonda, nombreSesion;
	private String paisCompeticion;
	private List<ClasificacionEquipo> listadoTable;
	private ResultadosPartidos partidosEliminatorias, partidosEliminatoriasRondaSiguiente;
	private String tipoClasificacion; // Se indica si la clasificación es por grupos de un deporte o liga, conferencias (grupos) en USA, etc...
	private int numeroGrupos; //Nos dice cuantos divisiones o ligas o grupos tiene una liga o competicion
	
	/**
	 * Defaults: ids and numeroGrupos start at -1, strings start empty rather than null, and dates
	 * stay null until set. The initial capacity of 40 only presizes the list and is not a limit.
	 */
	public Clasificacion() {
		this.nombreCompeticion = "";
		this.nombreSesion = "";
		this.idCompeticion = -1;
		this.idRonda = -1;
		this.nombreRonda = "";
		this.paisCompeticion = "";
		this.fechaInicioTemporada = null;
		this.fechaFinTemporada = null;
		this.fechaInicioRondareLiga = null;
		this.fechaFinRondareLiga = null;
		this.listadoTable = new ArrayList<ClasificacionEquipo>(40);
		this.tipoClasificacion = "";
		this.numeroGrupos = -1;
	}

	/**
	 * Compares categoria, the four dates, both ids, the three names, numeroGrupos and
	 * paisCompeticion. It ignores the team list, tipoClasificacion and both knockout result sets,
	 * so two tables with different rows can be equal. Keep this field set matched with hashCode.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// Clasificacion.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Clasificacion other = (Clasificacion) obj;
		if (this.categoria != other.categoria) {
			return false;
		}
		if (this.fechaFinRondareLiga == null) {
			if (other.fechaFinRondareLiga != null) {
				return false;
			}
		}
		else if (!this.fechaFinRondareLiga.equals(other.fechaFinRondareLiga)) {
			return false;
		}
		if (this.fechaFinTemporada == null) {
			if (other.fechaFinTemporada != null) {
				return false;
			}
		}
		else if (!this.fechaFinTemporada.equals(other.fechaFinTemporada)) {
			return false;
		}
		if (this.fechaInicioRondareLiga == null) {
			if (other.fechaInicioRondareLiga != null) {
				return false;
			}
		}
		else if (!this.fechaInicioRondareLiga.equals(other.fechaInicioRondareLiga)) {
			return false;
		}
		if (this.fechaInicioTemporada == null) {
			if (other.fechaInicioTemporada != null) {
				return false;
			}
		}
		else if (!this.fechaInicioTemporada.equals(other.fechaInicioTemporada)) {
			return false;
		}
		if (this.idCompeticion != other.idCompeticion) {
			return false;
		}
		if (this.idRonda != other.idRonda) {
			return false;
		}
		if (this.nombreCompeticion == null) {
			if (other.nombreCompeticion != null) {
				return false;
			}
		}
		else if (!this.nombreCompeticion.equals(other.nombreCompeticion)) {
			return false;
		}
		if (this.nombreRonda == null) {
			if (other.nombreRonda != null) {
				return false;
			}
		}
		else if (!this.nombreRonda.equals(other.nombreRonda)) {
			return false;
		}
		if (this.nombreSesion == null) {
			if (other.nombreSesion != null) {
				return false;
			}
		}
		else if (!this.nombreSesion.equals(other.nombreSesion)) {
			return false;
		}
		if (this.numeroGrupos != other.numeroGrupos) {
			return false;
		}
		if (this.paisCompeticion == null) {
			if (other.paisCompeticion != null) {
				return false;
			}
		}
		else if (!this.paisCompeticion.equals(other.paisCompeticion)) {
			return false;
		}
		return true;
	}

	/**
	 * @return the categoria
	 */
	public int getCategoria() {
		return this.categoria;
	}

	/**
	 * @return the fechaFinRondareLiga
	 */
	public Date getFechaFinRondareLiga() {
		// Date is mutable, so each date getter returns a copy. Changing the returned value does
		// not change this object.
		return this.fechaFinRondareLiga != null ? (Date) this.fechaFinRondareLiga.clone() : null;
	}

	/**
	 * @return the fechaFinTemporada
	 */
	public Date getFechaFinTemporada() {
		return this.fechaFinTemporada != null ? (Date) this.fechaFinTemporada.clone() : null;
	}

	/**
	 * @return the fechaInicioRondareLiga
	 */
	public Date getFechaInicioRondareLiga() {
		return this.fechaInicioRondareLiga != null ? (Date) this.fechaInicioRondareLiga.clone() : null;
	}

	/**
	 * @return the fechaInicioTemporada
	 */
	public Date getFechaInicioTemporada() {
		return this.fechaInicioTemporada != null ? (Date) this.fechaInicioTemporada.clone() : null;
	}

	/**
	 * @return the idCompeticion
	 */
	public int getIdCompeticion() {
		return this.idCompeticion;
	}

	/**
	 * @return the idRonda
	 */
	public int getIdRonda() {
		return this.idRonda;
	}

	/**
	 * JSTL Getter
	 * @return the listado
	 */
	public List<ClasificacionEquipo> getListado() {
		// Returns the live list, not a copy. Changes made through it, including the highlight
		// flags set by setIdEquipoDestacadoEnListado, are seen here.
		return this.listadoTable;
	}

	/**
	 * @return the nombreCompeticion
	 */
	public String getNombreCompeticion() {
		return this.nombreCompeticion;
	}

	/**
	 * @return the nombreRonda
	 */
	public String getNombreRonda() {
		return this.nombreRonda;
	}

	/**
	 * @return the nombreSesion
	 */
	public String getNombreSesion() {
		return this.nombreSesion;
	}

	/**
	 * @return the numeroGrupos
	 */
	public int getNumeroGrupos() {
		return this.numeroGrupos;
	}

	/**
	 * @return the paisCompeticion
	 */
	public String getPaisCompeticion() {
		return this.paisCompeticion;
	}

	/**
	 * @return the partidosEliminatorias
	 */
	public ResultadosPartidos getPartidosEliminatorias() {
		return this.partidosEliminatorias;
	}

	/**
	 * @return the partidosEliminatoriasRondaSiguiente
	 */
	public ResultadosPartidos getPartidosEliminatoriasRondaSiguiente() {
		return this.partidosEliminatoriasRondaSiguiente;
	}

	/**
	 * @return the tipoClasificacion
	 */
	public String getTipoClasificacion() {
		return this.tipoClasificacion;
	}

	/**
	 * Hashes the same fields as equals with the usual 31 multiplier. Overflow wraps silently,
	 * which does not matter for a hash.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + this.categoria;
		result = 31 * result + (this.fechaFinRondareLiga == null ? 0 : this.fechaFinRondareLiga.hashCode());
		result = 31 * result + (this.fechaFinTemporada == null ? 0 : this.fechaFinTemporada.hashCode());
		result = 31 * result + (this.fechaInicioRondareLiga == null ? 0 : this.fechaInicioRondareLiga.hashCode());
		result = 31 * result + (this.fechaInicioTemporada == null ? 0 : this.fechaInicioTemporada.hashCode());
		result = 31 * result + this.idCompeticion;
		result = 31 * result + this.idRonda;
		result = 31 * result + (this.nombreCompeticion == null ? 0 : this.nombreCompeticion.hashCode());
		result = 31 * result + (this.nombreRonda == null ? 0 : this.nombreRonda.hashCode());
		result = 31 * result + (this.nombreSesion == null ? 0 : this.nombreSesion.hashCode());
		result = 31 * result + this.numeroGrupos;
		result = 31 * result + (this.paisCompeticion == null ? 0 : this.paisCompeticion.hashCode());
		return result;
	}

	/**
	 * @param categoria
	 *            the categoria to set
	 */
	public void setCategoria(final int categoria) {
		this.categoria = categoria;
	}

	/**
	 * @param fechaFinRondareLiga
	 *            the fechaFinRondareLiga to set
	 */
	public void setFechaFinRondareLiga(final Date fechaFinRondareLiga) {
		// Stores a copy, so later changes to the caller's Date do not reach this object.
		this.fechaFinRondareLiga = fechaFinRondareLiga != null ? new Date(fechaFinRondareLiga.getTime()) : null;
	}

	/**
	 * @param fechaFinTemporada
	 *            the fechaFinTemporada to set
	 */
	public void setFechaFinTemporada(final Date fechaFinTemporada) {
		this.fechaFinTemporada = fechaFinTemporada != null ? new Date(fechaFinTemporada.getTime()) : null;
	}

	/**
	 * @param fechaInicioRondareLiga
	 *            the fechaInicioRondareLiga to set
	 */
	public void setFechaInicioRondareLiga(final Date fechaInicioRondareLiga) {
		this.fechaInicioRondareLiga = fechaInicioRondareLiga != null ? new Date(fechaInicioRondareLiga.getTime()) : null;
	}

	/**
	 * @param fechaInicioTemporada
	 *            the fechaInicioTemporada to set
	 */
	public void setFechaInicioTemporada(final Date fechaInicioTemporada) {
		this.fechaInicioTemporada = fechaInicioTemporada != null ? new Date(fechaInicioTemporada.getTime()) : null;
	}

	/**
	 * @param idCompeticion
	 *            the idCompeticion to set
	 */
	public void setIdCompeticion(final int idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	/**
	 * Formateo para el equipo del partido, que por defecto destacamos
	 * @param idsEquipo
	 *            the ids of the teams to highlight
	 * @return true if the list is empty or some team of the listado was highlighted
	 */
	public boolean setIdEquipoDestacadoEnListado(final List<Integer> idsEquipo) {
		// Flags are only ever set to true here, so teams marked by an earlier call stay marked.
		// Example: ids [5, 9] against rows for teams 5 and 7 marks team 5 and returns true; ids
		// [3] marks nothing and returns false.
		if (CollectionUtils.isEmpty(idsEquipo)) {
			return true;
		}
		boolean result = false;
		for (final ClasificacionEquipo clasEquipo : this.listadoTable) {
			if (idsEquipo.contains(clasEquipo.getIdEquipo())) {
				clasEquipo.setEquipoMencionado(true);
				result = true;
			}
		}
		return result;
	}

	/**
	 * @param idRonda
	 *            the idRonda to set
	 */
	public void setIdRonda(final int idRonda) {
		this.idRonda = idRonda;
	}

	/**
	 * @param listado
	 *            the listado to set
	 */
	public void setListado(final List<ClasificacionEquipo> listado) {
		// Stores the caller's list itself. It must not be null if setIdEquipoDestacadoEnListado is
		// called later, because that method iterates it.
		this.listadoTable = listado;
	}

	/**
	 * @param nombreCompeticion
	 *            the nombreCompeticion to set
	 */
	public void setNombreCompeticion(final String nombreCompeticion) {
		this.nombreCompeticion = nombreCompeticion;
	}

	/**
	 * @param nombreRonda
	 *            the nombreRonda to set
	 */
	public void setNombreRonda(final String nombreRonda) {
		this.nombreRonda = nombreRonda;
	}

	/**
	 * @param nombreSesion
	 *            the nombreSesion to set
	 */
	public void setNombreSesion(final String nombreSesion) {
		this.nombreSesion = nombreSesion;
	}

	/**
	 * @param numeroGrupos
	 *            the numeroGrupos to set
	 */
	public void setNumeroGrupos(final int numeroGrupos) {
		this.numeroGrupos = numeroGrupos;
	}

	/**
	 * @param paisCompeticion
	 *            the paisCompeticion to set
	 */
	public void setPaisCompeticion(final String paisCompeticion) {
		this.paisCompeticion = paisCompeticion;
	}

	/**
	 * @param partidosEliminatorias
	 *            the partidosEliminatorias to set
	 */
	public void setPartidosEliminatorias(final ResultadosPartidos partidosEliminatorias) {
		this.partidosEliminatorias = partidosEliminatorias;
	}

	/**
	 * @param partidosEliminatoriasRondaSiguiente
	 *            the partidosEliminatoriasRondaSiguiente to set
	 */
	public void setPartidosEliminatoriasRondaSiguiente(final ResultadosPartidos partidosEliminatoriasRondaSiguiente) {
		this.partidosEliminatoriasRondaSiguiente = partidosEliminatoriasRondaSiguiente;
	}

	/**
	 * @param tipoClasificacion
	 *            the tipoClasificacion to set
	 */
	public void setTipoClasificacion(final String tipoClasificacion) {
		this.tipoClasificacion = tipoClasificacion;
	}
}

package pa.sher.common.network.model;

/**
 * {@link MapInfo} contendra el origen, el destino y el tipo de transporte.
 */
public class MapInfo {

	private String origen;
	
	//localizacion destino
	private String destino;
	
	private String tipoTransporte;
	
	/**
	 * Constructor por defecto
	 */
	public MapInfo()
	{
		
	}
	
	//GETTERS
	public String getDestino() {
		return destino;
	}

	public String getOrigen() {
		return origen;
	}

	public String getTipoTransporte() {
		return tipoTransporte;
	}


	
	//SETTERS
	public void setDestino(String localizacionDestino) {
		this.destino = localizacionDestino;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}
	
	public void setTipoTransporte(String tipoTransporte) {
		this.tipoTransporte = tipoTransporte;
	}
	
	//CONSTRUCTORES
	public MapInfo(final String origen, final String destino, final String tipoTransporte) {
		super();
		this.origen = origen;
		this.destino = destino;
		this.tipoTransporte = tipoTransporte;
	}
}

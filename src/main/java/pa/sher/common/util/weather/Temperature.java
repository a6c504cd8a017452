package pa.sher.common.util.weather;

/**
 * An item that carries a current temperature.
 */
public interface Temperature {
    double getTemperature();
}

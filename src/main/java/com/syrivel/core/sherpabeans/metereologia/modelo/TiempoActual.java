/*
 * Holds the current weather observation for one place, bound from JSON by Jackson with unknown
 * keys ignored and compared by value through equals and hashCode. Most text fields start as empty
 * strings, image, unidadVelocidad and the coordinates start as null, rainUnit starts as mm, and
 * numeric fields start at zero. equals and hashCode cover the same fields, which is every field
 * except rainUnit, so two readings that differ only in rain unit are equal and hash alike. Every
 * field has a public setter, so an instance's hash changes when it is mutated, and it must not be
 * altered while it is a key in a hash-based collection.
 */
package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TiempoActual {
    @JsonProperty("airQualityIndex")
    private int airQualityIndex;
    @JsonProperty("cantidadLluvia")
    private double cantidadLluvia;
    /**
     * These string fields start empty, so a document without the key leaves "" instead of null,
     * while an explicit JSON null replaces the value with null.
     */
    @JsonProperty("fecha")
    private String fecha = "";
    @JsonProperty("ciudad")
    private String ciudad = "";
    @JsonProperty("idCiudad")
    private String idCiudad = "";
    @JsonProperty("region")
    private String region = "";
    @JsonProperty("country")
    private String country = "";
    @JsonProperty("hora")
    private String hora = "";
    @JsonProperty("unidadTemperatura")
    private String unidadTemperatura = "";
    @JsonProperty("informacionTexto")
    private String informacionTexto = "";
    @JsonProperty("image")
    private String image;
    /**
     * The JSON keys latitude and longitude feed lat and lon. As boxed Double they stay null when
     * absent, and equals treats two nulls as a match.
     */
    @JsonProperty("latitude")
    private Double lat;
    @JsonProperty("longitude")
    private Double lon;
    @JsonProperty("tempActual")
    private double tempActual;
    @JsonProperty("maxUva")
    private int maxUva;
    @JsonProperty("tempMinima")
    private double tempMinima;
    @JsonProperty("tempMaxima")
    private double tempMaxima;
    /**
     * Has no explicit JSON name and starts null, yet unlike rainUnit it takes part in equals and
     * hashCode.
     */
    private String unidadVelocidad;
    @JsonProperty("velociodadViento")
    private double velociodadViento;
    @JsonProperty("uva")
    private int uva;
    @JsonProperty("weatherIco")
    private int weatherIco;
    @JsonProperty("humedad")
    private String humedad = "";
    /**
     * Defaults to mm and is the only field left out of equals and hashCode.
     */
    private String rainUnit = "mm";

    /**
     * Rejects any object whose runtime class differs, so a subclass instance never equals a
     * TiempoActual even when the fields match, which keeps the relation symmetric.
     */
    @Override
    public boolean equals(Object obj) {
        // A reference to the same object returns true before any field is read.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        TiempoActual other = (TiempoActual) obj;
        if (this.airQualityIndex != other.airQualityIndex) {
            return false;
        }
        // Doubles are compared by their bit patterns instead of with ==, so NaN equals NaN while
        // 0.0 and -0.0 count as different. hashCode folds the same bits, which keeps the two
        // methods consistent.
        if (Double.doubleToLongBits(this.cantidadLluvia) != Double
                .doubleToLongBits(other.cantidadLluvia)) {
            return false;
        }
        // Each string field follows the same null-safe pattern: two nulls match, a single null
        // fails, and otherwise String.equals decides, so an empty string and null are unequal.
        if (this.ciudad == null) {
            if (other.ciudad != null) {
                return false;
            }
        } else if (!this.ciudad.equals(other.ciudad)) {
            return false;
        }
        if (this.country == null) {
            if (other.country != null) {
                return false;
            }
        } else if (!this.country.equals(other.country)) {
            return false;
        }
        if (this.fecha == null) {
            if (other.fecha != null) {
                return false;
            }
        } else if (!this.fecha.equals(other.fecha)) {
            return false;
        }
        if (this.hora == null) {
            if (other.hora != null) {
                return false;
            }
        } else if (!this.hora.equals(other.hora)) {
            return false;
        }
        if (this.humedad == null) {
            if (other.humedad != null) {
                return false;
            }
        } else if (!this.humedad.equals(other.humedad)) {
            return false;
        }
        if (this.idCiudad == null) {
            if (other.idCiudad != null) {
                return false;
            }
        } else if (!this.idCiudad.equals(other.idCiudad)) {
            return false;
        }
        if (this.image == null) {
            if (other.image != null) {
                return false;
            }
        } else if (!this.image.equals(other.image)) {
            return false;
        }
        if (this.informacionTexto == null) {
            if (other.informacionTexto != null) {
                return false;
            }
        } else if (!this.informacionTexto.equals(other.informacionTexto)) {
            return false;
        }
        // Double.equals also compares bit patterns, so the boxed coordinates follow the same NaN
        // and signed-zero rules as the primitive doubles.
        if (this.lat == null) {
            if (other.lat != null) {
                return false;
            }
        } else if (!this.lat.equals(other.lat)) {
            return false;
        }
        if (this.lon == null) {
            if (other.lon != null) {
                return false;
            }
        } else if (!this.lon.equals(other.lon)) {
            return false;
        }
        if (this.maxUva != other.maxUva) {
            return false;
        }
        if (this.region == null) {
            if (other.region != null) {
                return false;
            }
        } else if (!this.region.equals(other.region)) {
            return false;
        }
        if (Double.doubleToLongBits(this.tempActual) != Double
                .doubleToLongBits(other.tempActual)) {
            return false;
        }
        if (Double.doubleToLongBits(this.tempMaxima) != Double
                .doubleToLongBits(other.tempMaxima)) {
            return false;
        }
        if (Double.doubleToLongBits(this.tempMinima) != Double
                .doubleToLongBits(other.tempMinima)) {
            return false;
        }
        if (this.unidadTemperatura == null) {
            if (other.unidadTemperatura != null) {
                return false;
            }
        } else if (!this.unidadTemperatura.equals(other.unidadTemperatura)) {
            return false;
        }
        if (this.unidadVelocidad == null) {
            if (other.unidadVelocidad != null) {
                return false;
            }
        } else if (!this.unidadVelocidad.equals(other.unidadVelocidad)) {
            return false;
        }
        if (this.uva != other.uva) {
            return false;
        }
        if (Double.doubleToLongBits(this.velociodadViento) != Double
                .doubleToLongBits(other.velociodadViento)) {
            return false;
        }
        if (this.weatherIco != other.weatherIco) {
            return false;
        }
        // This is reached only when all 22 compared fields match.
        return true;
    }

    public int getAirQualityIndex() {
        return this.airQualityIndex;
    }

    public double getCantidadLluvia() {
        return this.cantidadLluvia;
    }

    public String getCiudad() {
        return this.ciudad;
    }

    public String getCountry() {
        return this.country;
    }

    public String getFecha() {
        return this.fecha;
    }

    public String getHora() {
        return this.hora;
    }

    public String getHumedad() {
        return this.humedad;
    }

    public String getIdCiudad() {
        return this.idCiudad;
    }

    public String getImage() {
        return this.image;
    }

    public String getInformacionTexto() {
        return this.informacionTexto;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLon() {
        return this.lon;
    }

    public int getMaxUva() {
        return this.maxUva;
    }

    public String getRainUnit() {
        return this.rainUnit;
    }

    public String getRegion() {
        return this.region;
    }

    public double getTempActual() {
        return this.tempActual;
    }

    /**
     * Truncates toward zero, so 21.8 gives 21 and -3.6 gives -3; the other Int getters behave the
     * same way.
     */
    public int getTempActualInt() {
        return (int) this.tempActual;
    }

    public double getTempMaxima() {
        return this.tempMaxima;
    }

    public int getTempMaximaInt() {
        return (int) this.tempMaxima;
    }

    public double getTempMinima() {
        return this.tempMinima;
    }

    public int getTempMinimaInt() {
        return (int) this.tempMinima;
    }

    public String getUnidadTemperatura() {
        return this.unidadTemperatura;
    }

    public String getUnidadVelocidad() {
        return this.unidadVelocidad;
    }

    public int getUva() {
        return this.uva;
    }

    public double getVelociodadViento() {
        return this.velociodadViento;
    }

    public int getVelociodadVientoInt() {
        return (int) this.velociodadViento;
    }

    public int getWeatherIco() {
        return this.weatherIco;
    }

    /**
     * Chains a multiply-by-31-and-add step over exactly the fields that equals compares, in a
     * fixed order. Starting from 1, an airQualityIndex of 5 gives 31 * 1 + 5 = 36 after the first
     * step. Overflow in the intermediate values wraps around in int arithmetic without error.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + this.airQualityIndex;
        // temp holds the 64 bits of each double in turn, and XOR of the high and low halves folds
        // them into one int, the same folding that Double.hashCode uses.
        long temp;
        temp = Double.doubleToLongBits(this.cantidadLluvia);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // A null string adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + ((this.ciudad == null) ? 0 : this.ciudad.hashCode());
        result = 31 * result + ((this.country == null) ? 0 : this.country.hashCode());
        result = 31 * result + ((this.fecha == null) ? 0 : this.fecha.hashCode());
        result = 31 * result + ((this.hora == null) ? 0 : this.hora.hashCode());
        result = 31 * result + ((this.humedad == null) ? 0 : this.humedad.hashCode());
        result = 31 * result + ((this.idCiudad == null) ? 0 : this.idCiudad.hashCode());
        result = 31 * result + ((this.image == null) ? 0 : this.image.hashCode());
        result = 31 * result
                + ((this.informacionTexto == null) ? 0 : this.informacionTexto.hashCode());
        // The boxed coordinates hash through Double.hashCode, which folds the bits the same way as
        // the primitive doubles.
        result = 31 * result + ((this.lat == null) ? 0 : this.lat.hashCode());
        result = 31 * result + ((this.lon == null) ? 0 : this.lon.hashCode());
        result = 31 * result + this.maxUva;
        result = 31 * result + ((this.region == null) ? 0 : this.region.hashCode());
        temp = Double.doubleToLongBits(this.tempActual);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.tempMaxima);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.tempMinima);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result
                + ((this.unidadTemperatura == null) ? 0 : this.unidadTemperatura.hashCode());
        result = 31 * result
                + ((this.unidadVelocidad == null) ? 0 : this.unidadVelocidad.hashCode());
        result = 31 * result + this.uva;
        temp = Double.doubleToLongBits(this.velociodadViento);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + this.weatherIco;
        return result;
    }

    /**
     * The setters perform no checks, and changing any field except rainUnit changes the results of
     * equals and hashCode.
     */
    public void setAirQualityIndex(int airQualityIndex) {
        this.airQualityIndex = airQualityIndex;
    }

    public void setCantidadLluvia(double cantidadLluvia) {
        this.cantidadLluvia = cantidadLluvia;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setHumedad(String humedad) {
        this.humedad = humedad;
    }

    public void setIdCiudad(String idCiudad) {
        this.idCiudad = idCiudad;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInformacionTexto(String informacionTexto) {
        this.informacionTexto = informacionTexto;
    }

    /**
     * Accepts null to mark an unknown coordinate, after which getLat returns null, so callers must
     * not unbox it without checking.
     */
    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMaxUva(int maxUva) {
        this.maxUva = maxUva;
    }

    /**
     * Changing the unit alters only what getRainUnit returns, never equality or hashing.
     */
    public void setRainUnit(String rainUnit) {
        this.rainUnit = rainUnit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTempActual(double tempActual) {
        this.tempActual = tempActual;
    }

    public void setTempMaxima(double tempMaxima) {
        this.tempMaxima = tempMaxima;
    }

    public void setTempMinima(double tempMinima) {
        this.tempMinima = tempMinima;
    }

    public void setUnidadTemperatura(String unidadTemperatura) {
        this.unidadTemperatura = unidadTemperatura;
    }

    /**
     * Sets the speed unit, which unlike rainUnit does affect equality and hashing.
     */
    public void setUnidadVelocidad(String unidadVelocidad) {
        this.unidadVelocidad = unidadVelocidad;
    }

    public void setUva(int uva) {
        this.uva = uva;
    }

    public void setVelociodadViento(double velociodadViento) {
        this.velociodadViento = velociodadViento;
    }

    public void setWeatherIco(int weatherIco) {
        this.weatherIco = weatherIco;
    }

}

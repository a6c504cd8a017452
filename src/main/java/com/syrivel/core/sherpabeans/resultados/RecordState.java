/*
 * Holds the state of one record in seventeen fields of text, numbers, a timestamp-like long and a
 * set of tags, and defines value equality over all of them. Both hashCode and equals visit the
 * same seventeen fields in the same order, so two objects that are equal always hash alike.
 */
package com.syrivel.core.sherpabeans.resultados;

import java.io.Serializable;
import java.util.Set;

public class RecordState implements Serializable {
	/**
	 * The rank starts at -1, while the other numeric fields default to 0, the strings start empty
	 * and tags starts as null.
	 */
	private int rank = -1;
	private String label = "";
	private String code = "";
	private String status = "";
	private String category = "";
	private String region = "";
	private String zone = "";
	private String note = "";
	private String title = "";
	private String subtitle = "";
	private String summary = "";
	private String detail = "";
	private int total;
	private double weight;
	private double ratio;
	private long stamp;
	private Set<String> tags;

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Each step computes result = 31 * result + fieldHash, and a null field adds 0. For
		// example, starting from 1, a field hash of 97 gives 31 * 1 + 97 = 128, which the next
		// step multiplies by 31 again.
		result = PRIME * result + ((code == null) ? 0 : code.hashCode());
		result = PRIME * result + ((region == null) ? 0 : region.hashCode());
		result = PRIME * result + ((zone == null) ? 0 : zone.hashCode());
		result = PRIME * result + ((status == null) ? 0 : status.hashCode());
		result = PRIME * result + rank;
		long temp;
		// The double is hashed from its raw bit pattern, folded from 64 to 32 bits by XOR-ing the
		// high half into the low half. This matches the bit-wise comparison in equals, so 0.0 and
		// -0.0 hash apart and NaN hashes like NaN.
		temp = Double.doubleToLongBits(weight);
		result = PRIME * result + (int) (temp ^ (temp >>> 32));
		result = PRIME * result + ((title == null) ? 0 : title.hashCode());
		result = PRIME * result + ((subtitle == null) ? 0 : subtitle.hashCode());
		result = PRIME * result + ((summary == null) ? 0 : summary.hashCode());
		result = PRIME * result + ((detail == null) ? 0 : detail.hashCode());
		temp = Double.doubleToLongBits(ratio);
		result = PRIME * result + (int) (temp ^ (temp >>> 32));
		// Set.hashCode is the sum of the element hashes, so insertion order does not change this
		// value, in line with Set.equals.
		result = PRIME * result + ((tags == null) ? 0 : tags.hashCode());
		// The long is folded to an int with the same high-half XOR as the doubles.
		result = PRIME * result + (int) (stamp ^ (stamp >>> 32));
		result = PRIME * result + ((note == null) ? 0 : note.hashCode());
		result = PRIME * result + total;
		result = PRIME * result + ((category == null) ? 0 : category.hashCode());
		result = PRIME * result + ((label == null) ? 0 : label.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means an instance of a subclass never equals a plain
		// RecordState, which keeps equals symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final RecordState other = (RecordState) obj;
		// Each string check treats two nulls as equal; otherwise it defers to String.equals.
		if (code == null) {
			if (other.code != null) {
				return false;
			}
		} else if (!code.equals(other.code)) {
			return false;
		}
		if (region == null) {
			if (other.region != null) {
				return false;
			}
		} else if (!region.equals(other.region)) {
			return false;
		}
		if (zone == null) {
			if (other.zone != null) {
				return false;
			}
		} else if (!zone.equals(other.zone)) {
			return false;
		}
		if (status == null) {
			if (other.status != null) {
				return false;
			}
		} else if (!status.equals(other.status)) {
			return false;
		}
		if (rank != other.rank) {
			return false;
		}
		// The doubles are compared by bit pattern rather than with ==, so the result agrees with
		// hashCode, unlike ==, which treats 0.0 and -0.0 as equal and NaN as unequal.
		if (Double.doubleToLongBits(weight) != Double.doubleToLongBits(other.weight)) {
			return false;
		}
		if (title == null) {
			if (other.title != null) {
				return false;
			}
		} else if (!title.equals(other.title)) {
			return false;
		}
		if (subtitle == null) {
			if (other.subtitle != null) {
				return false;
			}
		} else if (!subtitle.equals(other.subtitle)) {
			return false;
		}
		if (summary == null) {
			if (other.summary != null) {
				return false;
			}
		} else if (!summary.equals(other.summary)) {
			return false;
		}
		if (detail == null) {
			if (other.detail != null) {
				return false;
			}
		} else if (!detail.equals(other.detail)) {
			return false;
		}
		if (Double.doubleToLongBits(ratio) != Double.doubleToLongBits(other.ratio)) {
			return false;
		}
		if (tags == null) {
			if (other.tags != null) {
				return false;
			}
		} else if (!tags.equals(other.tags)) {
			return false;
		}
		if (stamp != other.stamp) {
			return false;
		}
		if (note == null) {
			if (other.note != null) {
				return false;
			}
		} else if (!note.equals(other.note)) {
			return false;
		}
		if (total != other.total) {
			return false;
		}
		if (category == null) {
			if (other.category != null) {
				return false;
			}
		} else if (!category.equals(other.category)) {
			return false;
		}
		if (label == null) {
			if (other.label != null) {
				return false;
			}
		} else if (!label.equals(other.label)) {
			return false;
		}
		// This is reached only when all seventeen fields match, and a field added later must be
		// added to both methods.
		return true;
	}
}

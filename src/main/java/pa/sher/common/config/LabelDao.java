package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Label;

/**
 * Labels are found by name and host. insertIfAbsent stores a label unless it is stored already.
 */
public interface LabelDao {
    void delete(Label label);

    void insertIfAbsent(String name, String host);

    List<Label> getAll();

    Label findByName(String name, String host);
}

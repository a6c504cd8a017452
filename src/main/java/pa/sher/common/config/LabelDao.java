package pa.sher.common.config;

import java.util.List;

import pa.sher.common.data.model.Label;

/**
 * Labels are found by name and type. rename addresses a label by its old name.
 */
public interface LabelDao {
    void save(Label label);

    void rename(String oldName, String newName);

    List<Label> getAll();

    Label findByName(String name, String type);
}

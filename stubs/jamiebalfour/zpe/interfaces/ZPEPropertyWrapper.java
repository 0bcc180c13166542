package jamiebalfour.zpe.interfaces;

// Stands in for the script host's parent of objects.
public interface ZPEPropertyWrapper {
}

package jamiebalfour.zpe.interfaces;

// Stands in for the script host's type of an object that holds others.
public interface ZPEPropertyWrapper {
}

package jamiebalfour.zpe.core;

// Stands in for the script host's runtime environment.
public class ZPERuntimeEnvironment {
}

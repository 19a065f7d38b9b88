#!/bin/bash
# Starts the example application on $DISPLAY, in an Eclipse assembled under example/target/eclipse from the
# bundles of the build (run the README's build command first). Arguments go to the application:
# "-folder PATH" chooses the folder the navigation view shows (default: the home folder).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
ECL=$HERE/target/eclipse
rm -rf "$ECL"
mkdir -p "$ECL/plugins" "$ECL/configuration"

# the bundles of the reactor
for module in com.intel.wizards com.intel.navigator Pre_Packaged.Drivers com.intel.graphics example; do
  cp "$HERE/../$module"/target/*.jar "$ECL/plugins/"
done

# the platform and the libraries, from the local Maven repository; for a jar that is no OSGi bundle, the bundle
# that Tycho's wrapAsBundle made of it in the build ("-wrapped.jar" beside it)
for jar in $(tr ':' ' ' < "$HERE/target/classpath.txt"); do
  if [ -f "${jar%.jar}-wrapped.jar" ]; then
    cp "${jar%.jar}-wrapped.jar" "$ECL/plugins/"
  elif unzip -p "$jar" META-INF/MANIFEST.MF 2>/dev/null | grep -q '^Bundle-SymbolicName:'; then
    cp "$jar" "$ECL/plugins/"
  fi
done

# config.ini: every bundle, the ones the workbench needs started first
cd "$ECL/plugins"
bundles=
for jar in *.jar; do
  case $jar in
    org.eclipse.osgi-[0-9]*) framework=$jar; continue ;;
    org.eclipse.equinox.launcher-[0-9]*) launcher=$jar; continue ;;
    org.apache.felix.scr-* | org.eclipse.equinox.common-* | org.eclipse.equinox.event-*) jar=$jar@2:start ;;
    org.eclipse.core.runtime-*) jar=$jar@4:start ;;
  esac
  bundles="$bundles${bundles:+,\\
 }reference:file:$jar"
done
cat > "$ECL/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.framework=file:plugins/$framework
eclipse.application=com.intel.example.application
osgi.clean=true
INI

exec java -jar "$ECL/plugins/$launcher" -configuration "file:$ECL/configuration/" -data "$ECL/workspace" \
  -consoleLog "$@"

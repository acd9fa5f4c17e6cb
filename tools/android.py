#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for here.

  explode AAR_DIR OUT_DIR CLASSES_DIR
      unzips each AAR of AAR_DIR into OUT_DIR/<name>/ (res/, R.txt, AndroidManifest.xml) and its
      classes.jar and libs/*.jar into CLASSES_DIR.

  resources ANDROID_ALL_JAR FRAMEWORK_APK MANIFEST RES_DIRS AAR_DIRS OUT_DIR
      links the app's res/ folders (RES_DIRS, first wins) and the libraries' res/ with Debian's aapt (v1)
      into OUT_DIR/resources.ap_, and writes OUT_DIR/r/: the app's R with every symbol, one R per library package with its own.
      aapt v1 (Android 10) does not know what newer resources use, so the library res are rewritten
      on copies under OUT_DIR first; the attrs that API 30+ added come from android-all's android.R.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile


def explode(aar_dir, out_dir, classes_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        dest = os.path.join(out_dir, name[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(dest)
        jars = [os.path.join(dest, 'classes.jar')]
        libs = os.path.join(dest, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes_dir)


def newer_framework_attrs(android_all_jar, framework_apk, out_dir):
    """A package 'android' declaring the attrs of android-all that the API 29 framework-res lacks."""
    dump = subprocess.run(['aapt', 'dump', 'resources', framework_apk], capture_output=True, text=True).stdout
    known = set(re.findall(r'spec resource 0x[0-9a-f]+ android:\^?attr(?:-private)?/(\w+):', dump))
    javap = subprocess.run(['javap', '-constants', '-cp', android_all_jar, 'android.R$attr'],
                           capture_output=True, text=True, check=True).stdout
    attrs = [(n, int(v)) for n, v in re.findall(r'public static final int (\w+) = (\d+);', javap) if n not in known]
    res = os.path.join(out_dir, 'res', 'values')
    os.makedirs(res)
    with open(os.path.join(res, 'attrs.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<attr name="%s" />\n' % n for n, _ in attrs) + '</resources>\n')
    with open(os.path.join(res, 'public.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<public type="attr" name="%s" id="0x%08x" />\n' % a for a in attrs)
                + '</resources>\n')
    manifest = os.path.join(out_dir, 'AndroidManifest.xml')
    with open(manifest, 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />\n')
    apk = os.path.join(out_dir, 'attrs.apk')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', manifest, '-S', os.path.join(out_dir, 'res'),
                    '-I', framework_apk, '-F', apk], check=True)
    return apk


def rewrite_values(text, macros):
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1" />', text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="(android:\w+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(src, dest, macros):
    """Copies one res/ folder for aapt v1: no -v31+ folders, navigation graphs as xml, values rewritten."""
    for folder in sorted(os.listdir(src)):
        version = re.search(r'-v(\d+)$', folder)
        if version and int(version.group(1)) >= 31:
            continue
        target = 'xml' + folder[len('navigation'):] if folder.startswith('navigation') else folder
        os.makedirs(os.path.join(dest, target), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read().replace('@navigation/', '@xml/')
                if folder.startswith('values'):
                    text = rewrite_values(text, macros)
                with open(os.path.join(dest, target, name), 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copy(path, os.path.join(dest, target, name))


def aar_package(aar):
    with open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}, in file order."""
    symbols = {}
    with open(path) as f:
        for line in f:
            java_type, res_type, name, value = line.rstrip('\n').split(' ', 3)
            symbols[(res_type, name)] = (java_type, value)
    return symbols


def write_r(out_dir, package, symbols, values):
    classes = {}
    for (res_type, name), (java_type, value) in symbols.items():
        java_type, value = values.get((res_type, name), (java_type, '{ }' if java_type == 'int[]' else '0'))
        classes.setdefault(res_type, []).append('        public static final %s %s = %s;\n' % (java_type, name, value))
    if 'xml' in classes:
        classes['navigation'] = classes['xml']
    folder = os.path.join(out_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for res_type in sorted(classes):
            f.write('    public static final class %s {\n%s    }\n' % (res_type, ''.join(classes[res_type])))
        f.write('}\n')


def resources(android_all_jar, framework_apk, manifest, res_dirs_arg, aar_dirs, out_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    attrs_apk = newer_framework_attrs(android_all_jar, framework_apk, os.path.join(out_dir, 'framework'))
    aars = sorted(a for d in aar_dirs.split(os.pathsep) for a in glob.glob(os.path.join(d, '*'))
                  if os.path.isdir(os.path.join(a, 'res')))
    res_dirs, macros = [], {}
    sources = [d for d in res_dirs_arg.split(os.pathsep) if os.path.isdir(d)] + [os.path.join(a, 'res') for a in aars]
    for source in sources:
        dest = os.path.join(out_dir, 'res', str(len(res_dirs)))
        copy_res(source, dest, macros)
        res_dirs.append(dest)
    # aapt v1 knows no macros: inline them. It also wants each @id/x declared before use: declare
    # every one referenced anywhere.
    ids = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, '*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                text = f.read()
            if '@macro/' in text:
                for _ in range(3):
                    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(text)
            ids.update(re.findall(r'"@id/([\w.]+)"', text))
    os.makedirs(os.path.join(out_dir, 'ids', 'values'))
    with open(os.path.join(out_dir, 'ids', 'values', 'ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s" />\n' % i for i in sorted(ids)) + '</resources>\n')
    command = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
               '-I', framework_apk, '-I', attrs_apk, '-F', os.path.join(out_dir, 'resources.ap_'),
               '-J', os.path.join(out_dir, 'aapt-r'), '--output-text-symbols', out_dir,
               '-S', os.path.join(out_dir, 'ids')]
    os.makedirs(os.path.join(out_dir, 'aapt-r'))
    for d in res_dirs:
        command += ['-S', d]
    log = os.path.join(out_dir, 'aapt.log')
    with open(log, 'w') as f:
        result = subprocess.run(command, stdout=f, stderr=subprocess.STDOUT)
    if result.returncode:
        with open(log) as f:
            sys.stderr.write(f.read()[-20000:])
        sys.exit('aapt failed, see ' + log)
    with open(manifest, encoding='utf-8') as f:
        app_package = re.search(r'package="([^"]+)"', f.read()).group(1)
    config = os.path.join(out_dir, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
            os.path.abspath(os.path.join(out_dir, 'resources.ap_')), os.path.abspath(manifest), app_package))
    values = read_symbols(os.path.join(out_dir, 'R.txt'))
    write_r(os.path.join(out_dir, 'r'), app_package, values, values)
    for aar in aars:
        package = aar_package(aar)
        if package != app_package and os.path.isfile(os.path.join(aar, 'R.txt')):
            write_r(os.path.join(out_dir, 'r'), package, read_symbols(os.path.join(aar, 'R.txt')), values)


if __name__ == '__main__':
    command, args = sys.argv[1], sys.argv[2:]
    {'explode': explode, 'resources': resources}[command](*args)
